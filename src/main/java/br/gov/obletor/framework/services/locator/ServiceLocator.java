package br.gov.obletor.framework.services.locator;

import java.net.URL;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Classe para localização de objetos de componentes da
 * aplicação. Baseado em um contexto, ele disponibiliza
 * acesso aos objetos J2EE. 
 * 
 * O contexto é obtido internamente, a partir de um servidor
 */

public class ServiceLocator {
	
    private ServiceLocator() {
    }
    
   /*
    * Antes de realizar o lookup de um recurso deve ser 
    * verificado se o contexto está disponível.
    */

   /**
    * createNullContext
    * 
    * @throws ServiceLocatorException
    */
    private static void createNullContext () throws ServiceLocatorException {
        // The default context is created only if it is missing; later default lookups reuse it. If
        // two threads pass this check together, each registers a new InitialContext, and the later
        // put replaces the earlier entry and its cache.
        if ( !ServiceContainer.existContext(ServiceContainer.DEFAULT_CONTEXT)  ) {
            try{
                      InitialContext ic= new InitialContext();
                      ServiceContainer.newContext(ic);
            } catch (Exception e){
                throw  new ServiceLocatorException(e.toString());
            }
        }
    }
    
   /**
    * newContext
    * 
    * @param ic
    * @return String
    * @throws ServiceLocatorException
    */
    public static String newContext ( Context ic ) throws ServiceLocatorException {
        // Registers ic as the default context, replacing one that createNullContext may already
        // have made. The returned name is always DEFAULT_CONTEXT.
        try{
           return ServiceContainer.newContext(ic);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
    }

   /**
    * getRemoteHome
    * 
    * @param jndiHomeName
    * @param className
    * @return EJBHome
    * @throws ServiceLocatorException
    */
    public static EJBHome getRemoteHome ( String jndiHomeName, Class className) throws ServiceLocatorException {
        // Single-argument lookups make sure the default context exists before reading it through
        // ServiceContainer.
        createNullContext();
        return getRemoteHome(ServiceContainer.DEFAULT_CONTEXT, jndiHomeName, className);
    }

	
   /**
    * getEjbLocalHome
    * 
    * @param localHomeJndiName
    * @return EJBLocalHome
    * @throws ServiceLocatorException
    */
    public static EJBLocalHome getEjbLocalHome ( String localHomeJndiName) throws ServiceLocatorException {
        EJBLocalHome localHome = null;
        // Bypasses ServiceContainer: a new InitialContext is created on every call, closed after
        // the lookup, and nothing is cached.
        Context ctx = null;
        try{
			// Localização dos objetos do contexto do EJB.
	    	ctx = new InitialContext();
			// Localiza a LocalHome do EJB.     
            localHome = (EJBLocalHome) ctx.lookup (localHomeJndiName);
		}catch(ClassCastException cce){
           // A bound object that is not an EJBLocalHome is also reported as
           // ServiceLocatorException.
           throw new ServiceLocatorException(cce);
		}catch ( NamingException ne ) {
           throw new ServiceLocatorException(ne);
        } finally {
            closeContext(ctx);
        }
		
		return localHome;
    }


   /**
    * getRemoteHome
    * 
    * @param url
    * @param jndiHomeName
    * @param className
    * @return EJBHome
    * @throws ServiceLocatorException
    */
    public static EJBHome getRemoteHome ( String url, String jndiHomeName, Class className) throws ServiceLocatorException {
        Map cache = null;
        Context ic = null;
        try{
           // Fails with ServiceLocatorException if url was never registered.
           cache = ServiceContainer.getCache(url);
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
		// Remote homes are looked up in JNDI on every call; they are not stored in the cache.
		return ServiceLocator.getRemoteHome(ic, jndiHomeName, className);
    }


   /**
    * getRemoteHome
    * 
    * @param ic
    * @param jndiHomeName
    * @param className
    * @return EJBHome
    * @throws ServiceLocatorException
    */
    public static EJBHome getRemoteHome ( Context ic, String jndiHomeName, Class className) throws ServiceLocatorException {
        EJBHome home = null;
        try {
		   Object objref =ic.lookup(jndiHomeName);
           // narrow is used instead of a plain cast so RMI-IIOP stubs can be converted to the home
           // interface. className must name that interface.
           home = (EJBHome) PortableRemoteObject.narrow (objref, className); 
        } catch ( NamingException ne ) {
           throw new ServiceLocatorException(ne.toString());
        } catch (Exception e) {
            // The stack trace is printed here because only the exception text is passed on in the
            // new exception.
            e.printStackTrace();
            throw new ServiceLocatorException(e.toString());
        }
        return home;
    }


   /**
    * getQueueConnectionFactory
    * 
    * @param qConnFactoryName
    * @return QueueConnectionFactory
    * @throws ServiceLocatorException
    */
    public static QueueConnectionFactory getQueueConnectionFactory ( String qConnFactoryName ) throws ServiceLocatorException {         
        createNullContext();
        return getQueueConnectionFactory(ServiceContainer.DEFAULT_CONTEXT, qConnFactoryName);
    }


   /**
    * getQueueConnectionFactory
    * 
    * @param url
    * @param qConnFactoryName
    * @return QueueConnectionFactory
    * @throws ServiceLocatorException
    */
    public static QueueConnectionFactory getQueueConnectionFactory ( String url, String qConnFactoryName) throws ServiceLocatorException {
        QueueConnectionFactory factory = null;
        Map cache = null;
        Context ic = null;
        try{
           cache = ServiceContainer.getCache(url);
           ic = ServiceContainer.getContext(url);                
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
        try {
            // A cache hit returns without touching JNDI. A miss looks the name up and stores the
            // result, so the next call is served from the cache.
            if ( cache.containsKey(qConnFactoryName) ) {
                // get from cache
                factory = (QueueConnectionFactory) cache.get(qConnFactoryName);
            } else {
                // get from context
                factory = (QueueConnectionFactory) ic.lookup(qConnFactoryName);
                // If two threads miss at the same time, both do the lookup, but updateCache keeps
                // only the first object stored.
                ServiceContainer.updateCache(url, qConnFactoryName, factory);
            }
        } catch ( NamingException ne ) {
            throw new ServiceLocatorException(ne.toString());
        } catch (Exception e) {
             throw new ServiceLocatorException(e.toString());
        }
         
        return factory;
    }


   /**
    * getQueue
    * 
    * @param queueName
    * @return Queue
    * @throws ServiceLocatorException
    */
    public static Queue getQueue ( String queueName ) throws ServiceLocatorException {
        createNullContext();
        return getQueue(ServiceContainer.DEFAULT_CONTEXT, queueName);
    }       


   /**
    * getQueue
    * 
    * @param url
    * @param queueName
    * @return Queue
    * @throws ServiceLocatorException
    */
    public static Queue getQueue ( String url, String queueName) throws ServiceLocatorException {
        Queue queue = null;
        Map cache = null;
        Context ic = null;
        try{
           cache = ServiceContainer.getCache(url);
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
        try {
        
            // Same cache-first pattern as the queue connection factory: the cache is checked
            // first, and a miss is looked up and stored.
            if ( cache.containsKey(queueName) ) {
                // get from cache
                queue = (Queue) cache.get(queueName);
            } else {
                // get from context
                queue = (Queue) ic.lookup(queueName);
                ServiceContainer.updateCache(url, queueName, queue);
            }
        } catch ( NamingException ne ) {
            throw new ServiceLocatorException(ne.toString());
        } catch (Exception e) {
            throw new ServiceLocatorException(e.toString());
        }

        return queue;
    }


   /**
    * getTopicConnectionFactory
    * 
    * @param topicConnFactoryName
    * @return TopicConnectionFactory
    * @throws ServiceLocatorException
    */
    public static TopicConnectionFactory getTopicConnectionFactory ( String topicConnFactoryName ) throws ServiceLocatorException {
        createNullContext();
        return getTopicConnectionFactory(ServiceContainer.DEFAULT_CONTEXT, topicConnFactoryName);
    }


   /**
    * getTopicConnectionFactory
    * 
    * @param url
    * @param topicConnFactoryName
    * @return TopicConnectionFactory
    * @throws ServiceLocatorException
    */
    public static TopicConnectionFactory getTopicConnectionFactory ( String url, String topicConnFactoryName) throws ServiceLocatorException {
        TopicConnectionFactory factory = null;
        Map cache = null;
        Context ic = null;
        try{
           cache = ServiceContainer.getCache(url);
           ic = ServiceContainer.getContext(url);                
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        // Same cache-first pattern. The cache key is the JNDI name only, so it is shared by every
        // caller of this url.
        try {
			// get from cache
			if ( cache.containsKey(topicConnFactoryName) ) {
				factory = (TopicConnectionFactory) cache.get(topicConnFactoryName);
			} else {// get from context
				factory = (TopicConnectionFactory) ic.lookup(topicConnFactoryName);
				ServiceContainer.updateCache(url, topicConnFactoryName, factory);
			}
		}catch ( NamingException ne ) {
            throw new ServiceLocatorException(ne.toString());
        }catch (Exception e) {
            throw new ServiceLocatorException(e.toString());
        }

        return factory;
	}


   /**
    * getTopic
    * 
    * @param topicName
    * @return Topic
    * @throws ServiceLocatorException
    */
    public static Topic getTopic ( String topicName ) throws ServiceLocatorException {                
        createNullContext();
        return getTopic(ServiceContainer.DEFAULT_CONTEXT, topicName);
    } 
   
   /**
    * getTopic
    * 
    * @param url
    * @param topicName
    * @return Topic
    * @throws ServiceLocatorException
    */
    public static Topic getTopic ( String url, String topicName) throws ServiceLocatorException {
        Topic topic = null;
        Map cache = null;
        Context ic = null;
        try{
           cache = ServiceContainer.getCache(url);
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
        // Same cache-first pattern. The lookup result must be a Topic; any other type ends in the
        // generic catch.
        try {
			// get from cache
			if ( cache.containsKey(topicName) ) {
				topic = (Topic) cache.get(topicName);
			} else { // get from context
				topic = (Topic) ic.lookup(topicName);
				ServiceContainer.updateCache(url, topicName, topic);
			}
		}catch ( NamingException ne ) {
			throw new ServiceLocatorException(ne.toString());
		}catch (Exception e) {
			throw new ServiceLocatorException(e.toString());
		}
		    
        return topic;
    }

	
   /**
    * getDataSource
    * 
    * @param dataSourceName
    * @return DataSource
    * @throws ServiceLocatorException
    */
     public static DataSource getDataSource ( String dataSourceName ) throws ServiceLocatorException { 		
		// Ignores ServiceContainer: every call uses a fresh InitialContext, closed after the lookup,
		// and no cache. Only the failure message is kept.
		InitialContext initialContext = null;
		try{
		    initialContext= new InitialContext();
		    return (DataSource)initialContext.lookup(dataSourceName);
		}catch (Exception e){
		   throw new ServiceLocatorException(e.getMessage());
		} finally {
		    closeContext(initialContext);
		}                
    }  

    /**
     * Closes a context opened for one lookup; a failure to close is ignored.
     */
    private static void closeContext(Context ic) {
        try {
            if (ic != null)
                ic.close();
        } catch (NamingException e) {
        }
    }


   /**
    * getDataSource
    * 
    * @param url
    * @param dataSourceName
    * @return DataSource
    * @throws ServiceLocatorException
    */
    public static DataSource getDataSource ( String url, String dataSourceName ) throws ServiceLocatorException { 		
         DataSource dataSource = null;
            Map cache = null;
            Context ic = null;
            try{
               cache = ServiceContainer.getCache(url);
               ic = ServiceContainer.getContext(url);
            } catch (Exception e) {
               throw new ServiceLocatorException(e.toString());
            }
          
			// A data source comes from the cache only if something else stored it under this name;
			// this method never stores one.
			try {
			        // get from cache
		    	  	if ( cache.containsKey(dataSourceName) ) {
			            	dataSource = (DataSource) cache.get(dataSourceName);
			        } else { // get from context, sem atualizar o cache
			           		dataSource = (DataSource) ic.lookup(dataSourceName);
			        }
			    }catch ( NamingException ne ) {
				  	throw new ServiceLocatorException(ne.toString());
				} catch (Exception e) {
			        throw new ServiceLocatorException(e.toString());
			    }
			  
		return dataSource;
    }  


   /**
    * getUrl
    * 
    * @param envName
    * @return java.net.URL
    * @throws ServiceLocatorException
    */
    public static URL getUrl ( String envName) throws ServiceLocatorException {
        // Unlike the lookups with a cache, the URL, Boolean, String and Integer entries are read
        // from JNDI on every call.
        createNullContext();
        return getUrl(ServiceContainer.DEFAULT_CONTEXT, envName);
   }       


   /**
    * getUrl
    * 
    * @param url
    * @param envName
    * @return URL
    * @throws ServiceLocatorException
    */
    public static URL getUrl ( String url, String envName) throws ServiceLocatorException {
        URL retVal = null;
        Context ic = null;

        try{
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
         try {
               // The entry must be bound as a java.net.URL; any other type is reported through the
               // generic catch.
               retVal = (URL) ic.lookup(envName);
         } catch ( NamingException ne ) {
            throw new ServiceLocatorException(ne.toString());
         } catch (Exception e) {
              throw new ServiceLocatorException(e.toString());
         }

        return retVal;
    }
   
   

   /**
    * getBoolean
    * 
    * @param envName
    * @return boolean
    * @throws ServiceLocatorException
    */
    public static boolean getBoolean ( String envName) throws ServiceLocatorException {
        createNullContext();
        return getBoolean(ServiceContainer.DEFAULT_CONTEXT, envName);
    }       

   /**
    * getBoolean
    * 
    * @param url
    * @param envName
    * @return boolean
    * @throws ServiceLocatorException
    */
    public static boolean getBoolean ( String url, String envName) throws ServiceLocatorException {
        Boolean bool = null;
        Context ic = null;
        
        try {
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
         try {
              // The entry must be bound as a Boolean; any other type is reported through the
              // generic catch.
              bool = (Boolean) ic.lookup(envName);
        } catch (NamingException ne) {
             throw new ServiceLocatorException(ne.toString());
         }catch (Exception e) {
                throw new ServiceLocatorException(e.toString());
         }

         return bool.booleanValue();
    }
     
   /**
    * getString
    * 
    * @param envName
    * @return String
    * @throws ServiceLocatorException
    */
     
    public static String getString ( String envName) throws ServiceLocatorException 
    {
        createNullContext();
        return getString(ServiceContainer.DEFAULT_CONTEXT, envName);
    }  



   /**
    * getString
    * 
    * @param url
    * @param envName
    * @return String
    * @throws ServiceLocatorException
    */
    public static String getString ( String url, String envName) throws ServiceLocatorException {
        String envEntry = null;
        // Only getString rejects a null name, and it does so before the context is resolved.
        if ( envName == null )
           throw new ServiceLocatorException("Variável com valor null"); 
             
        Context ic = null;
        
        try {
            ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
            throw new ServiceLocatorException(e.toString());
        }
         
        try {
            // The entry must be bound as a String; any other type is reported through the generic
            // catch.
            envEntry = (String) ic.lookup(envName);
        } catch ( NamingException ne ) {
            ne.printStackTrace();
            throw new ServiceLocatorException(ne.toString());
        }catch (Exception e) {
            e.printStackTrace();
            throw new ServiceLocatorException(e.toString());
        }

        return envEntry;
    } 

   /**
    * getInteger
    * 
    * @param envName
    * @return Integer
    * @throws ServiceLocatorException
    */
    public static Integer getInteger ( String envName) throws ServiceLocatorException {
        createNullContext();
        return getInteger(ServiceContainer.DEFAULT_CONTEXT, envName);
    }  
    
    
   /**
    * getInteger
    * 
    * @param url
    * @param envName
    * @return Integer
    * @throws ServiceLocatorException
    */
    public static Integer getInteger ( String url, String envName) throws ServiceLocatorException {
        Integer envEntry = null;
        Context ic = null;
        
        try {
           ic = ServiceContainer.getContext(url);
        } catch (Exception e) {
           throw new ServiceLocatorException(e.toString());
        }
        
         try {
			// Returned boxed, as bound. The entry must be an Integer and is not converted from
			// other numeric types.
			envEntry = (Integer) ic.lookup(envName);
		}catch ( NamingException ne ) {
            ne.printStackTrace();
			throw new ServiceLocatorException(ne.toString());
		}catch (Exception e) {
			e.printStackTrace();
			throw new ServiceLocatorException(e.toString());
		}

        return envEntry;
    }

}
