/*
 * Client-side RMI-IIOP proxy for JCicsDirectHome: each home method either sends a named operation
 * over CORBA to the server or, when the target is in the same ORB, calls the servant directly. On
 * the remote path a method writes its arguments, invokes the request and reads the reply. Declared
 * application exceptions are rebuilt from their repository id, and CORBA system exceptions become
 * RemoteException. On the local path the servant call sits between preinvoke and postinvoke, and
 * arguments, results and exceptions pass through Util.copyObject so callers keep by-value
 * semantics. The static Class fields cache classes that are loaded by name on first use.
 */
package br.gov.obletor.util.jcicsdirect;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _JCicsDirectHome_Stub extends Stub implements JCicsDirectHome
{
    /**
     * Repository ids reported by _ids, the bean's home interface first and EJBHome second; the
     * text must match what the server registers.
     */
    private static final String[] _type_ids = {
        "RMI:br.gov.obletor.util.jcicsdirect.JCicsDirectHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    /**
     * Hands back the shared static array itself, so callers must not modify it.
     */
    public String[] _ids ()
    {
        return _type_ids;
    }

    /**
     * On the remote path the result arrives as a CORBA object reference and must be narrowed, not
     * cast, to JCicsDirectRemote.
     */
    public br.gov.obletor.util.jcicsdirect.JCicsDirectRemote create () throws java.rmi.RemoteException, javax.ejb.CreateException
    {
        // The local check runs on every call, including each re-entry after a retry.
        if (!Util.isLocal(this)) {
            try
            {
                // The true flag asks for a reply; the operation name must match the name the
                // server dispatches on.
                org.omg.CORBA.portable.OutputStream _request =
                     _request("create",true);
                // Declared outside the try so the finally block can hand over whatever reply
                // stream was obtained, possibly none, to _releaseReply.
                InputStream _in = null;
                try {
                    _in = (InputStream) _invoke(_request);
                    br.gov.obletor.util.jcicsdirect.JCicsDirectRemote _result;
                    // read_Object yields a generic reference that PortableRemoteObject.narrow
                    // checks and converts; the Class is loaded once by name and kept in
                    // classJCicsDirectRemote.
                    _result = (br.gov.obletor.util.jcicsdirect.JCicsDirectRemote) PortableRemoteObject.narrow(_in.read_Object(), classJCicsDirectRemote != null ? classJCicsDirectRemote : (classJCicsDirectRemote = classForName("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
                    return (br.gov.obletor.util.jcicsdirect.JCicsDirectRemote) _result;
                } catch (ApplicationException _app_ex) {
                    // The stream of an ApplicationException starts with the repository id of the
                    // exception the server threw.
                    _in = (InputStream)_app_ex.getInputStream();
                    String _id = _in.read_string();
                
                    // CreateException is the only declared checked exception here, so only its id
                    // is read back as that type; any other id becomes an UnexpectedException
                    // carrying the id text.
                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (javax.ejb.CreateException)_in.read_value(classCreateException != null ? classCreateException : (classCreateException = classForName("javax.ejb.CreateException")));
                    } else throw new UnexpectedException(_id);
                } catch (RemarshalException e) {
                    // The request has to be sent again
                    return create();
                } finally {
                    // Runs on every exit, including the rethrows and the retry, so the reply
                    // buffer goes back to the ORB.
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                // Marshalling or transport failures raised as CORBA SystemException are translated
                // by Util.mapSystemException into a RemoteException and thrown.
                throw Util.mapSystemException(ex);
            }
        }
        else {
            // Local path: preinvoke returns the in-process servant for this operation, or null
            // when it cannot be used directly.
            ServantObject _so = _servant_preinvoke("create",br.gov.obletor.util.jcicsdirect.JCicsDirectHome.class);
            // With no servant the method calls itself again, and the new pass re-checks
            // Util.isLocal before choosing a path.
            if (_so == null)
                return create();
            try {
			br.gov.obletor.util.jcicsdirect.JCicsDirectRemote _result;
			br.gov.obletor.util.jcicsdirect.JCicsDirectRemote _copy;	
			_result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectHome)_so.servant).create(
				);
			    // The result goes through Util.copyObject so the caller gets the same by-value
			    // behaviour a remote call would give.
			    _copy = (br.gov.obletor.util.jcicsdirect.JCicsDirectRemote) Util.copyObject(_result, _orb());
           		     return _copy;
               } catch (Throwable _ex) {
                 // Exceptions go through the same copying; a CreateException is rethrown as is,
                 // and anything else goes to Util.wrapException, which maps it to the client-side
                 // exception.
                 Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                 if (_exCopy instanceof javax.ejb.CreateException)
                    throw (javax.ejb.CreateException)_exCopy;
                 else throw Util.wrapException(_exCopy);
              } finally {
                // Always paired with the preinvoke above, whether the servant returns or throws.
                _servant_postinvoke(_so);
             }
        }
    }

    /**
     * Follows the same two-path pattern as create; the wire name follows the RMI-IIOP getter
     * naming for the EJBMetaData property, and no checked application exception is declared.
     */
    public javax.ejb.EJBMetaData getEJBMetaData () throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try
            {
                org.omg.CORBA.portable.OutputStream _request =
                     _request("_get_EJBMetaData",true);
                InputStream _in = null;
                try {
                    _in = (InputStream) _invoke(_request);
                    javax.ejb.EJBMetaData _result;
                    // EJBMetaData is sent as a value type, so it is read with read_value and its
                    // Class rather than with read_Object and narrow.
                    _result = (javax.ejb.EJBMetaData)_in.read_value(classEJBMetaData != null ? classEJBMetaData : (classEJBMetaData = classForName("javax.ejb.EJBMetaData")));
                    return (javax.ejb.EJBMetaData) _result;
                } catch (ApplicationException _app_ex) {
                    _in = (InputStream)_app_ex.getInputStream();
                    String _id = _in.read_string();
                    // With no declared application exception, any id that arrives is reported as
                    // UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException e) {
                    // The request has to be sent again
                    return getEJBMetaData();
                } finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("_get_EJBMetaData",br.gov.obletor.util.jcicsdirect.JCicsDirectHome.class);
            if (_so == null)
                return getEJBMetaData();
            try {
			javax.ejb.EJBMetaData _result;
			javax.ejb.EJBMetaData _copy;	
			_result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectHome)_so.servant).getEJBMetaData(
				);
			    _copy = (javax.ejb.EJBMetaData) Util.copyObject(_result, _orb());
           		     return _copy;
               } catch (Throwable _ex) {
                 Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                 throw Util.wrapException(_exCopy);
              } finally {
                _servant_postinvoke(_so);
             }
        }
    }

    /**
     * The wire name lowercases the first letter of the homeHandle property, as the getter naming
     * requires, and must match the server.
     */
    public javax.ejb.HomeHandle getHomeHandle () throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try
            {
                org.omg.CORBA.portable.OutputStream _request =
                     _request("_get_homeHandle",true);
                InputStream _in = null;
                try {
                    _in = (InputStream) _invoke(_request);
                    javax.ejb.HomeHandle _result;
                    // HomeHandle is an abstract interface, so it can arrive either as a reference
                    // or as a value; read_abstract_interface accepts both.
                    _result = (javax.ejb.HomeHandle)_in.read_abstract_interface();
                    return (javax.ejb.HomeHandle) _result;
                } catch (ApplicationException _app_ex) {
                    _in = (InputStream)_app_ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException e) {
                    // The request has to be sent again
                    return getHomeHandle();
                } finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("_get_homeHandle",br.gov.obletor.util.jcicsdirect.JCicsDirectHome.class);
            if (_so == null)
                return getHomeHandle();
            try {
			javax.ejb.HomeHandle _result;
			javax.ejb.HomeHandle _copy;	
			_result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectHome)_so.servant).getHomeHandle(
				);
			    _copy = (javax.ejb.HomeHandle) Util.copyObject(_result, _orb());
           		     return _copy;
               } catch (Throwable _ex) {
                 Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                 throw Util.wrapException(_exCopy);
              } finally {
                _servant_postinvoke(_so);
             }
        }
    }

    /**
     * The two remove overloads are told apart on the wire by operation names that carry their
     * parameter types.
     */
    public void remove (java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try
            {
                org.omg.CORBA.portable.OutputStream _request =
                     _request("remove__java_lang_Object",true);
                InputStream _in = null;
                try {
                    // The key's static type is Object, so it is written as a CORBA any that
                    // carries its own type description.
                    Util.writeAny(_request,primaryKey);
                    _invoke(_request);
                           // Void operation: a normal reply has nothing to read, so _in stays null
                           // unless an application exception supplies a stream.
                           return;
                } catch (ApplicationException _app_ex) {
                    _in = (InputStream)_app_ex.getInputStream();
                    String _id = _in.read_string();
                
                    // RemoveException is the only declared checked exception for remove; any other
                    // id becomes UnexpectedException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_in.read_value(classRemoveException != null ? classRemoveException : (classRemoveException = classForName("javax.ejb.RemoveException")));
                    } else throw new UnexpectedException(_id);
                } catch (RemarshalException e) {
                    // The request has to be sent again
                    remove(primaryKey);
               } finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("remove__java_lang_Object",br.gov.obletor.util.jcicsdirect.JCicsDirectHome.class);
            // With no servant the call is re-entered and this pass returns at once; postinvoke is
            // skipped because there is no servant to release.
            if (_so == null)
                {            remove(primaryKey);
            return;
            }
            try {
			// The key goes through Util.copyObject before the servant sees it, as it would be on a
			// remote call.
			java.lang.Object _copy_primaryKey = (java.lang.Object)Util.copyObject(primaryKey,_orb());
			((br.gov.obletor.util.jcicsdirect.JCicsDirectHome)_so.servant).remove(
					_copy_primaryKey);
           	} catch (Throwable _ex) {
                 Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                 if (_exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)_exCopy;
                 else throw Util.wrapException(_exCopy);
              } finally {
                _servant_postinvoke(_so);
             }
        }
    }

    /**
     * Removes the bean that a Handle identifies; the flow matches remove by key except for how the
     * argument is written.
     */
    public void remove (javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try
            {
                org.omg.CORBA.portable.OutputStream _request =
                     _request("remove__javax_ejb_Handle",true);
                InputStream _in = null;
                try {
                    // Handle is an abstract interface, so writeAbstractObject sends it either as a
                    // reference or as a value.
                    Util.writeAbstractObject(_request,handle);
                    _invoke(_request);
                           return;
                } catch (ApplicationException _app_ex) {
                    _in = (InputStream)_app_ex.getInputStream();
                    String _id = _in.read_string();
                
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_in.read_value(classRemoveException != null ? classRemoveException : (classRemoveException = classForName("javax.ejb.RemoveException")));
                    } else throw new UnexpectedException(_id);
                } catch (RemarshalException e) {
                    // The request has to be sent again
                    remove(handle);
               } finally {
                    _releaseReply(_in);
                }
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else {
            ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle",br.gov.obletor.util.jcicsdirect.JCicsDirectHome.class);
            if (_so == null)
                {            remove(handle);
            return;
            }
            try {
			// The handle is copied through the ORB, as the key is in the other overload, before
			// the servant receives it.
			javax.ejb.Handle _copy_handle = (javax.ejb.Handle)Util.copyObject(handle,_orb());
			((br.gov.obletor.util.jcicsdirect.JCicsDirectHome)_so.servant).remove(
					_copy_handle);
           	} catch (Throwable _ex) {
                 Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                 if (_exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)_exCopy;
                 else throw Util.wrapException(_exCopy);
              } finally {
                _servant_postinvoke(_so);
             }
        }
    }

    /**
     * Backs the cached Class fields; a missing class is rethrown as NoClassDefFoundError, an
     * Error, so callers need no checked handling.
     */
    static Class classForName (java.lang.String className) {
	        try { 
                  return Class.forName(className); 
            } catch (ClassNotFoundException ex) {
		            throw new NoClassDefFoundError(ex.getMessage());
	        } 
    }
	       /**
	        * Lazily filled caches of the Class objects used to read results and exceptions; each
	        * stays null until first needed.
	        */
	       static Class classRemoveException;
       static Class classEJBMetaData;
       static Class classJCicsDirectRemote;
       static Class classCreateException;
}
