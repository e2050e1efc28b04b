/*
 * Tests of the static ServiceLocator against names bound through EjbContainerStub: typed
 * environment entries, EJB homes, JMS resources, data sources, swapping the default naming
 * context, and cache updates made while another thread reads the context. Each test binds objects
 * under java:comp/env, looks them up, and checks equality or identity. It then checks that
 * missing, mistyped or unknown names fail with ServiceLocatorException. ServiceLocator and the
 * stub keep static state across tests, so a test that changes the default context restores it in a
 * finally block.
 */
package br.gov.obletor.framework.services.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.obletor.stubs.EjbContainerStub;
import br.gov.obletor.util.jcicsdirect.JCicsDirectBean;
import br.gov.obletor.util.jcicsdirect.JCicsDirectHome;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ejb.EJBLocalHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class ServiceLocatorTest {

	/**
	 * Builds a dynamic proxy that implements only the given interface. toString returns the
	 * interface's simple name and any other method returns null, so these objects serve only as
	 * distinct identities to bind and compare with assertSame.
	 */
	static <T> T resource(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getName().equals("toString") ? type.getSimpleName() : null));
	}

	@Test
	void environmentEntries() throws Exception {
		EjbContainerStub.bind("java:comp/env/locator/nome", "obletor");
		EjbContainerStub.bind("java:comp/env/locator/tentativas", Integer.valueOf(3));
		EjbContainerStub.bind("java:comp/env/locator/ativo", Boolean.TRUE);
		EjbContainerStub.bind("java:comp/env/locator/site", new URL("http://obletor.example/"));
		assertEquals("obletor", ServiceLocator.getString("java:comp/env/locator/nome"));
		assertEquals(Integer.valueOf(3), ServiceLocator.getInteger("java:comp/env/locator/tentativas"));
		assertTrue(ServiceLocator.getBoolean("java:comp/env/locator/ativo"));
		assertEquals(new URL("http://obletor.example/"), ServiceLocator.getUrl("java:comp/env/locator/site"));

		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getString("java:comp/env/locator/nada"));
		// The name is bound to a String, so asking for an Integer fails rather than converting it.
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getInteger("java:comp/env/locator/nome"));
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getString(null));
		// The two-argument form takes a context key first; with the key "outro" instead of the
		// default context, the same bound name is not found.
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getString("outro", "java:comp/env/locator/nome"));
	}

	@Test
	void homes() throws Exception {
		// deploy registers a remote home for the bean class under the name, and getRemoteHome
		// returns it narrowed to the home interface.
		EjbContainerStub.deploy("java:comp/env/ejb/LocatorHome", JCicsDirectHome.class, JCicsDirectBean.class);
		assertTrue(ServiceLocator.getRemoteHome("java:comp/env/ejb/LocatorHome", JCicsDirectHome.class) instanceof JCicsDirectHome);
		EJBLocalHome local = resource(EJBLocalHome.class);
		EjbContainerStub.bind("java:comp/env/ejb/LocalHome", local);
		assertSame(local, ServiceLocator.getEjbLocalHome("java:comp/env/ejb/LocalHome"));

		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getRemoteHome("java:comp/env/ejb/Nada", JCicsDirectHome.class));
		// The name holds a String, not an EJBLocalHome, so this fails even though the name is
		// bound.
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getEjbLocalHome("java:comp/env/locator/nome"));
	}

	@Test
	void messagingResourcesAreCachedAfterTheFirstLookup() throws Exception {
		Queue queue = resource(Queue.class);
		QueueConnectionFactory queues = resource(QueueConnectionFactory.class);
		Topic topic = resource(Topic.class);
		TopicConnectionFactory topics = resource(TopicConnectionFactory.class);
		EjbContainerStub.bind("java:comp/env/jms/Fila", queue);
		EjbContainerStub.bind("java:comp/env/jms/Filas", queues);
		EjbContainerStub.bind("java:comp/env/jms/Topico", topic);
		EjbContainerStub.bind("java:comp/env/jms/Topicos", topics);
		assertSame(queue, ServiceLocator.getQueue("java:comp/env/jms/Fila"));
		assertSame(queues, ServiceLocator.getQueueConnectionFactory("java:comp/env/jms/Filas"));
		assertSame(topic, ServiceLocator.getTopic("java:comp/env/jms/Topico"));
		assertSame(topics, ServiceLocator.getTopicConnectionFactory("java:comp/env/jms/Topicos"));

		// New proxies are bound under the same four names; the assertions below still get the
		// first objects, which shows these lookups are answered from a cache by name.
		EjbContainerStub.bind("java:comp/env/jms/Fila", resource(Queue.class));
		EjbContainerStub.bind("java:comp/env/jms/Filas", resource(QueueConnectionFactory.class));
		EjbContainerStub.bind("java:comp/env/jms/Topico", resource(Topic.class));
		EjbContainerStub.bind("java:comp/env/jms/Topicos", resource(TopicConnectionFactory.class));
		assertSame(queue, ServiceLocator.getQueue("java:comp/env/jms/Fila"));
		assertSame(queues, ServiceLocator.getQueueConnectionFactory("java:comp/env/jms/Filas"));
		assertSame(topic, ServiceLocator.getTopic("java:comp/env/jms/Topico"));
		assertSame(topics, ServiceLocator.getTopicConnectionFactory("java:comp/env/jms/Topicos"));

		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getQueue("java:comp/env/jms/Nada"));
		// "Fila" is already cached as a Queue, and asking for it as a Topic still fails.
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getTopic("java:comp/env/jms/Fila"));
	}

	@Test
	void dataSources() throws Exception {
		DataSource ds = resource(DataSource.class);
		EjbContainerStub.bind("java:comp/env/jdbc/Base", ds);
		assertSame(ds, ServiceLocator.getDataSource("java:comp/env/jdbc/Base"));
		// Passing DEFAULT_CONTEXT explicitly gives the same object as the one-argument form.
		assertSame(ds, ServiceLocator.getDataSource(ServiceContainer.DEFAULT_CONTEXT, "java:comp/env/jdbc/Base"));
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getDataSource("java:comp/env/jdbc/Nada"));
		assertThrows(ServiceLocatorException.class,
				() -> ServiceLocator.getDataSource(ServiceContainer.DEFAULT_CONTEXT, "java:comp/env/jdbc/Nada"));
	}

	@Test
	void newContextReplacesTheDefaultContext() throws Exception {
		EjbContainerStub.bind("java:comp/env/locator/relativo", "no env");
		try {
			// newContext installs a context rooted at java:comp/env and returns DEFAULT_CONTEXT as
			// its key, so the relative name "locator/relativo" resolves below.
			assertEquals(ServiceContainer.DEFAULT_CONTEXT, ServiceLocator.newContext((Context) new InitialContext().lookup("java:comp/env")));
			assertEquals("no env", ServiceLocator.getString("locator/relativo"));
		} finally {
			// Restores a plain InitialContext so later tests see absolute names again; after that
			// the relative name no longer resolves.
			ServiceLocator.newContext(new InitialContext());
		}
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getString("locator/relativo"));
	}

	@Test
	void theContextStaysVisibleWhileItsCacheIsUpdated() throws Exception {
		EjbContainerStub.bind("java:comp/env/locator/nome", "obletor");
		// A lookup runs before the reader starts, so any failure the reader counts happens during
		// the updates and not before first use.
		assertEquals("obletor", ServiceLocator.getString("java:comp/env/locator/nome"));
		AtomicBoolean updating = new AtomicBoolean(true);
		AtomicInteger missing = new AtomicInteger();
		// Spins calling getContext until the flag clears and counts every ServiceLocatorException.
		// A count of zero means the default context never disappears while its cache is rewritten
		// 50000 times.
		Thread reader = new Thread(() -> {
			while (updating.get()) {
				try {
					ServiceContainer.getContext();
				} catch (ServiceLocatorException e) {
					missing.incrementAndGet();
				}
			}
		});
		reader.start();
		for (int i = 0; i < 50000; i++) {
			ServiceContainer.updateCache(ServiceContainer.DEFAULT_CONTEXT, "chave" + i, "valor");
		}
		updating.set(false);
		// join makes the reader's final count visible before it is checked.
		reader.join();
		assertEquals(0, missing.get());
	}
}
