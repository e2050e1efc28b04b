package br.gov.obletor.framework.services.locator;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;

/**
 * Esta classe disponibiliza um contexto e um cache por aplicação
 * 
 */

public class ServiceContainer {
    
    /**
     * DEFAULT_CONTEXT
     */    
    public static final String DEFAULT_CONTEXT = "default";
     
    /**
     * Shared by every thread; maps a context name to its ServiceContext. Each Hashtable call is
     * synchronized on the table itself, and updateCache holds that lock for its whole sequence.
     */
    private static Hashtable ctx = new Hashtable(5);
	
    private ServiceContainer() {
    }

    /**
     * existContext
     * 
     * @param url
     * @return boolean
     */    
    public static boolean existContext( String url){
        return ctx.containsKey(url);
    }

    /**
     * newContext
     * 
     * @param ic
     * @return String
     * @throws ServiceLocatorException
     */
    public static String newContext ( Context ic ) throws ServiceLocatorException {
        try{
            // Always stores under DEFAULT_CONTEXT. This replaces any earlier default context
            // together with its cache.
            ctx.put(DEFAULT_CONTEXT, new ServiceContext (ic) );
            return DEFAULT_CONTEXT;
        } catch ( Exception e ) {
            throw new ServiceLocatorException(e.toString());
        }
    }

   /**
    * updateCache
    * 
    * @param url
    * @param keyObj
    * @param obj
    * @throws ServiceLocatorException
    */
   public static void updateCache ( String url, String keyObj, Object obj ) throws ServiceLocatorException {
        ServiceContext sCtx = null;
        Context ic = null;
        Map cache = null;
        // The whole update holds the table's lock, so no reader sees the entry missing between
        // remove and put, and a context that newContext stores meanwhile is not overwritten.
        synchronized (ctx) {
            // An unknown name fails here, before any cache change.
            if(ctx.get(url) != null){
                sCtx = (ServiceContext) ctx.get(url);
                ic = sCtx.ic;
                cache = sCtx.cache;
            }else {
                throw new ServiceLocatorException("Contexto inexistente: "+url);
            }
            try{
                // The first value stored for a key wins; a later object under the same key is ignored.
                if ( !cache.containsKey(keyObj) ) { // atualiza o cache
                    cache.put(keyObj, obj);
                }
                // Rebuilds the entry around the same Context and the same map instance, so cached
                // entries are kept.
                ctx.remove(url);
                ctx.put(url, new ServiceContext (ic, cache) );
            }catch ( Exception e ) {
                throw new ServiceLocatorException(e.toString());
            }
        }
    }
    
   /**
    * getContext
    * 
    * @return Context
    * @throws ServiceLocatorException
    */
     
    public static Context getContext () throws ServiceLocatorException {
        return getContext(DEFAULT_CONTEXT);
    }    

    /**
     * getContext
     * 
     * @param url
     * @return Context
     * @throws ServiceLocatorException
     */
    public static Context getContext(String url) throws ServiceLocatorException{
        // The missing-context exception thrown inside is caught below and rewrapped, so callers
        // get a message built from its toString.
        try {
            ServiceContext sCtx = (ServiceContext) ctx.get(url);
            if(sCtx != null){
                return sCtx.ic;
            }else{
                throw new ServiceLocatorException("Contexto inexistente: "+url);
            }
        }catch ( Exception e ) {
            throw new ServiceLocatorException(e.toString());
        }
    }


    /**
     * getCache
     * 
     * @return Map
     * @throws ServiceLocatorException
     */
    public static Map getCache () throws ServiceLocatorException {
        return getCache(DEFAULT_CONTEXT);
    }        
    
    
    /**
     * getCache
     * 
     * @param url
     * @return Map
     * @throws ServiceLocatorException
     */
    public static Map getCache(String url) throws ServiceLocatorException {
        try {
            ServiceContext sCtx = (ServiceContext) ctx.get(url);
            if(sCtx != null){
                return sCtx.cache;
            }else{
                throw new ServiceLocatorException("Contexto inexistente: "+url);
            }
        } catch ( Exception e ) {
            // Unlike getContext, this keeps the original exception as the cause instead of only
            // its text.
            throw new ServiceLocatorException(e);
        }
    }
}
