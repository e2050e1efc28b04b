package br.gov.obletor.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * STAND-IN for the EJB container that hosts the session beans; not a real container. JNDI is the
 * in-memory provider of simple-jndi (names such as java:comp/env/X resolve whole and through the
 * java:comp/env subcontext). A deployed bean is a home Proxy bound at a JNDI name, whose create()
 * makes a new bean instance (setSessionContext, ejbCreate) and returns a Proxy of the remote
 * interface that calls the bean's public method of the same name and parameter types. No
 * transactions, security, pooling or passivation; the other EJBHome, EJBObject and SessionContext
 * methods throw UnsupportedOperationException.
 */
public class EjbContainerStub {

	private static final InvocationHandler UNSUPPORTED = (proxy, method, args) -> {
		throw new UnsupportedOperationException(method.getName());
	};

	static {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		System.setProperty("org.osjava.sj.delimiter", "/");
		// As in a container, closing an InitialContext releases it alone, not the shared names.
		System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
	}

	private EjbContainerStub() {
	}

	/**
	 * Binds value at a name such as java:comp/env/ejb/X, making the contexts on the way.
	 */
	public static void bind(String name, Object value) throws NamingException {
		Context context = new InitialContext();
		String[] parts = name.split("/");
		for (int i = 0; i < parts.length - 1; i++) {
			try {
				context = (Context) context.lookup(parts[i]);
			} catch (NameNotFoundException e) {
				context = context.createSubcontext(parts[i]);
			}
		}
		context.rebind(parts[parts.length - 1], value);
	}

	public static void unbind(String name) throws NamingException {
		new InitialContext().unbind(name);
	}

	/**
	 * Binds at jndiName a home whose create() returns a new instance of beanClass behind the
	 * remote interface that create() declares.
	 */
	public static void deploy(String jndiName, Class<?> homeInterface, Class<? extends SessionBean> beanClass)
			throws NamingException {
		bind(jndiName, Proxy.newProxyInstance(homeInterface.getClassLoader(), new Class<?>[] { homeInterface },
				(proxy, method, args) -> {
					if (!method.getName().equals("create")) {
						throw new UnsupportedOperationException(method.getName());
					}
					return create(method.getReturnType(), beanClass);
				}));
	}

	/**
	 * A new bean instance behind its remote interface, as a home's create() gives it.
	 */
	public static <T> T create(Class<T> remoteInterface, Class<? extends SessionBean> beanClass) throws Exception {
		SessionBean bean = beanClass.getDeclaredConstructor().newInstance();
		bean.setSessionContext((SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
				new Class<?>[] { SessionContext.class }, UNSUPPORTED));
		call(bean, beanClass.getMethod("ejbCreate"), null);
		return remoteInterface.cast(Proxy.newProxyInstance(remoteInterface.getClassLoader(),
				new Class<?>[] { remoteInterface }, (proxy, method, args) -> {
					if (method.getDeclaringClass() == EJBObject.class) {
						throw new UnsupportedOperationException(method.getName());
					}
					if (method.getDeclaringClass() == Object.class) {
						return method.invoke(bean, args);
					}
					return call(bean, beanClass.getMethod(method.getName(), method.getParameterTypes()), args);
				}));
	}

	private static Object call(Object bean, Method method, Object[] args) throws Exception {
		try {
			return method.invoke(bean, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw (Error) e.getCause();
		}
	}

}
