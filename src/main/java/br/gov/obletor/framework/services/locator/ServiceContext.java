package br.gov.obletor.framework.services.locator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Pairs a naming Context with a lookup cache. ServiceContainer reads the public fields directly.
 */
public class ServiceContext {

    public Context ic = null;
    public Map cache = null;
       

    /**
     * Creates its own InitialContext; a naming failure becomes ServiceLocatorException.
     */
    public ServiceContext () throws ServiceLocatorException {
        try {
            ic = new InitialContext();
            //HashMap: implementação sem sincronização                
            cache = Collections.synchronizedMap ( new HashMap() );
         }  catch ( Exception e ) {
            throw new ServiceLocatorException(e);
         }
    }

    //Esta classe visa facilitar a implantação. É aconselhável fazer 
    // o lookup para  a obtenção do contexto no EJB que deseja utilizar 
    // o ServiceLocator e obter esse contexto.
    public ServiceContext (Context ic) throws ServiceLocatorException {
        try {
            this.ic = ic;
            //HashMap: implementação sem sincronização                
            cache = Collections.synchronizedMap ( new HashMap() );
        
        }  catch ( Exception e ) {
            throw new ServiceLocatorException(e);
        } 
    }

    /**
     * Uses the given map as it is, without wrapping it, so its synchronization is the caller's
     * choice.
     */
    public ServiceContext (Context ic, Map cache) {
            this.ic = ic;
            this.cache = cache;
    }
   	
   	 
}
