/*
 * Client-side proxy for the MenuDocumentHome remote interface that sends each call either over
 * CORBA/IIOP or straight to a servant in the same process. Each method first asks Util.isLocal
 * which way to go. The remote branch writes the operation name and arguments into a request,
 * invokes it and reads the reply. The local branch gets the servant through _servant_preinvoke,
 * copies arguments, results and exceptions with Util.copyObject, and releases the servant with
 * _servant_postinvoke. Class objects needed for narrowing and unmarshalling are loaded lazily into
 * static fields that all instances share.
 */
package br.gov.obletor.framework.services.menu;

public class _MenuDocumentHome_Stub extends javax.rmi.CORBA.Stub implements br.gov.obletor.framework.services.menu.MenuDocumentHome {

  /**
   * Repository ids reported by _ids(), with the most-derived interface first and EJBHome after it,
   * so the ORB can answer type checks for either interface.
   */
  private static final String _type_ids[] = {
    "RMI:br.gov.obletor.framework.services.menu.MenuDocumentHome:0000000000000000",
    "RMI:javax.ejb.EJBHome:0000000000000000"
  };

  public String[] _ids() {
    // Returns the shared static array itself, so callers must not modify it.
    return _type_ids;
  }

  public br.gov.obletor.framework.services.menu.MenuDocument create()
  throws java.rmi.RemoteException, javax.ejb.CreateException {
    // The servant-call branch is taken only when isLocal reports that the target lives in this
    // process and local calls are allowed.
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        // Declared outside the inner try so the finally block can release it; it is still null if
        // the request fails before any reply stream is obtained.
        org.omg.CORBA_2_3.portable.InputStream _invoke_in = null;
        try {
          // The true flag means a response is expected, and "create" is the operation name the
          // server dispatches on.
          final org.omg.CORBA.portable.OutputStream _invoke_out = super._request("create", true);
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)super._invoke(_invoke_out);
          // read_Object yields a generic CORBA reference, and narrow turns it into the
          // MenuDocument type; the Class is loaded on the first call and cached in
          // menuDocumentClass.
          final br.gov.obletor.framework.services.menu.MenuDocument _invoke_result = (br.gov.obletor.framework.services.menu.MenuDocument)javax.rmi.PortableRemoteObject.narrow(_invoke_in.read_Object(),((menuDocumentClass != null) ? menuDocumentClass : (menuDocumentClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocument"))));
          return _invoke_result;
        }
        catch(final org.omg.CORBA.portable.ApplicationException _invoke_ex) {
          // The exception's stream starts with the repository id of the thrown exception, which is
          // read first to decide which type to rebuild.
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke_ex.getInputStream();
          final String _invoke_id = _invoke_in.read_string();
          // create declares only CreateException, so only its id is matched; any other id ends in
          // an UnexpectedException carrying that id.
          if (_invoke_id.equals("IDL:javax/ejb/CreateEx:1.0"))
            throw(javax.ejb.CreateException)_invoke_in.read_value(((createExceptionClass != null) ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException"))));
          throw new java.rmi.UnexpectedException(_invoke_id);
        }
        catch(final org.omg.CORBA.portable.RemarshalException _invoke_rm) {
          // RemarshalException means the ORB wants the request sent again, so the method calls
          // itself and returns that result, with no limit on retries.
          return create(  );
        }
        finally {
          // Runs on every exit, including the rethrows above, so the reply stream goes back to the
          // ORB.
          super._releaseReply(_invoke_in);
        }
      }
      catch(final org.omg.CORBA.SystemException _invoke_ex) {
        // A CORBA system exception from anywhere in the remote branch is mapped to the matching
        // RemoteException for the caller.
        throw javax.rmi.CORBA.Util.mapSystemException(_invoke_ex);
      }
    }
    else {
      // Requests the in-process servant for this operation and checks that it implements
      // MenuDocumentHome.
      final org.omg.CORBA.portable.ServantObject _so = super._servant_preinvoke("create", ((menuDocumentHomeClass != null) ? menuDocumentHomeClass : (menuDocumentHomeClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocumentHome"))));
      // A null servant object means the local call cannot go ahead, so the call restarts from the
      // top, where isLocal is checked again.
      if (_so == null)
         return create(  );
      try {
        final br.gov.obletor.framework.services.menu.MenuDocument _result = ((br.gov.obletor.framework.services.menu.MenuDocumentHome)_so.servant).create(  );
        // The result is copied so the caller gets by-value behaviour, as it would over the wire,
        // instead of sharing the servant's object.
        return (br.gov.obletor.framework.services.menu.MenuDocument)javax.rmi.CORBA.Util.copyObject(_result, _orb());
      }
      catch(final Throwable _ex) {
        // Exceptions are copied for the same reason; a CreateException keeps its type, and every
        // other Throwable is converted by Util.wrapException.
        final Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
        if (_exCopy instanceof javax.ejb.CreateException)
          throw(javax.ejb.CreateException)_exCopy;
        throw javax.rmi.CORBA.Util.wrapException(_exCopy);
      }
      finally {
        // Always pairs with _servant_preinvoke, even when the servant throws.
        super._servant_postinvoke(_so);
      }
    }
  }

  public javax.ejb.EJBMetaData getEJBMetaData()
  throws java.rmi.RemoteException {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream _invoke_in = null;
        try {
          // The getter is sent as the attribute read "_get_EJBMetaData" rather than under its Java
          // method name.
          final org.omg.CORBA.portable.OutputStream _invoke_out = super._request("_get_EJBMetaData", true);
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)super._invoke(_invoke_out);
          // EJBMetaData arrives as a serialized value rather than an object reference, so
          // read_value is used and no narrow is needed.
          final javax.ejb.EJBMetaData _invoke_result = (javax.ejb.EJBMetaData)_invoke_in.read_value(((ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData"))));
          return _invoke_result;
        }
        catch(final org.omg.CORBA.portable.ApplicationException _invoke_ex) {
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke_ex.getInputStream();
          final String _invoke_id = _invoke_in.read_string();
          // This method declares no application exceptions, so any id received here is reported as
          // unexpected.
          throw new java.rmi.UnexpectedException(_invoke_id);
        }
        catch(final org.omg.CORBA.portable.RemarshalException _invoke_rm) {
          return getEJBMetaData(  );
        }
        finally {
          super._releaseReply(_invoke_in);
        }
      }
      catch(final org.omg.CORBA.SystemException _invoke_ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(_invoke_ex);
      }
    }
    else {
      final org.omg.CORBA.portable.ServantObject _so = super._servant_preinvoke("_get_EJBMetaData", ((menuDocumentHomeClass != null) ? menuDocumentHomeClass : (menuDocumentHomeClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocumentHome"))));
      if (_so == null)
         return getEJBMetaData(  );
      try {
        final javax.ejb.EJBMetaData _result = ((br.gov.obletor.framework.services.menu.MenuDocumentHome)_so.servant).getEJBMetaData(  );
        return (javax.ejb.EJBMetaData)javax.rmi.CORBA.Util.copyObject(_result, _orb());
      }
      catch(final Throwable _ex) {
        final Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(_exCopy);
      }
      finally {
        super._servant_postinvoke(_so);
      }
    }
  }

  public javax.ejb.HomeHandle getHomeHandle()
  throws java.rmi.RemoteException {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream _invoke_in = null;
        try {
          final org.omg.CORBA.portable.OutputStream _invoke_out = super._request("_get_homeHandle", true);
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)super._invoke(_invoke_out);
          // HomeHandle is read as an abstract interface, which may arrive either as an object
          // reference or as a value.
          final javax.ejb.HomeHandle _invoke_result = (javax.ejb.HomeHandle)_invoke_in.read_abstract_interface();
          return _invoke_result;
        }
        catch(final org.omg.CORBA.portable.ApplicationException _invoke_ex) {
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke_ex.getInputStream();
          final String _invoke_id = _invoke_in.read_string();
          throw new java.rmi.UnexpectedException(_invoke_id);
        }
        catch(final org.omg.CORBA.portable.RemarshalException _invoke_rm) {
          return getHomeHandle(  );
        }
        finally {
          super._releaseReply(_invoke_in);
        }
      }
      catch(final org.omg.CORBA.SystemException _invoke_ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(_invoke_ex);
      }
    }
    else {
      final org.omg.CORBA.portable.ServantObject _so = super._servant_preinvoke("_get_homeHandle", ((menuDocumentHomeClass != null) ? menuDocumentHomeClass : (menuDocumentHomeClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocumentHome"))));
      if (_so == null)
         return getHomeHandle(  );
      try {
        final javax.ejb.HomeHandle _result = ((br.gov.obletor.framework.services.menu.MenuDocumentHome)_so.servant).getHomeHandle(  );
        return (javax.ejb.HomeHandle)javax.rmi.CORBA.Util.copyObject(_result, _orb());
      }
      catch(final Throwable _ex) {
        final Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
        throw javax.rmi.CORBA.Util.wrapException(_exCopy);
      }
      finally {
        super._servant_postinvoke(_so);
      }
    }
  }

  /**
   * The operation name carries the parameter type, so the server can tell this remove apart from
   * the Handle overload.
   */
  public void remove(final java.lang.Object _arg0)
  throws java.rmi.RemoteException, javax.ejb.RemoveException {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream _invoke_in = null;
        try {
          final org.omg.CORBA.portable.OutputStream _invoke_out = super._request("remove__java_lang_Object", true);
          // writeAny writes the argument's runtime type along with its value, because the declared
          // type is only Object.
          javax.rmi.CORBA.Util.writeAny(_invoke_out, _arg0);
          // The reply has no payload, so its stream is not kept and _invoke_in stays null when the
          // call succeeds.
          super._invoke(_invoke_out);
          return;
        }
        catch(final org.omg.CORBA.portable.ApplicationException _invoke_ex) {
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke_ex.getInputStream();
          final String _invoke_id = _invoke_in.read_string();
          if (_invoke_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw(javax.ejb.RemoveException)_invoke_in.read_value(((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          throw new java.rmi.UnexpectedException(_invoke_id);
        }
        catch(final org.omg.CORBA.portable.RemarshalException _invoke_rm) {
          // After the resend finishes, control falls out of the try and the void method returns
          // normally.
          remove(_arg0);
        }
        finally {
          super._releaseReply(_invoke_in);
        }
      }
      catch(final org.omg.CORBA.SystemException _invoke_ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(_invoke_ex);
      }
    }
    else {
      final org.omg.CORBA.portable.ServantObject _so = super._servant_preinvoke("remove__java_lang_Object", ((menuDocumentHomeClass != null) ? menuDocumentHomeClass : (menuDocumentHomeClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocumentHome"))));
      if (_so == null) {
        // Restarts the whole call; the return stops execution before the servant branch below.
        remove(_arg0);
        return;
      }
      try {
        // The argument is copied before the servant sees it, so the servant's changes cannot reach
        // the caller's object.
        final Object _arg0Copy = javax.rmi.CORBA.Util.copyObject(_arg0, _orb());
        ((br.gov.obletor.framework.services.menu.MenuDocumentHome)_so.servant).remove(_arg0Copy);
      }
      catch(final Throwable _ex) {
        final Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
        if (_exCopy instanceof javax.ejb.RemoveException)
          throw(javax.ejb.RemoveException)_exCopy;
        throw javax.rmi.CORBA.Util.wrapException(_exCopy);
      }
      finally {
        super._servant_postinvoke(_so);
      }
    }
  }

  public void remove(final javax.ejb.Handle _arg0)
  throws java.rmi.RemoteException, javax.ejb.RemoveException {
    if (!javax.rmi.CORBA.Util.isLocal(this)) {
      try {
        org.omg.CORBA_2_3.portable.InputStream _invoke_in = null;
        try {
          final org.omg.CORBA.portable.OutputStream _invoke_out = super._request("remove__javax_ejb_Handle", true);
          // Handle goes out as an abstract interface, matching how getHomeHandle reads one back
          // with read_abstract_interface.
          javax.rmi.CORBA.Util.writeAbstractObject(_invoke_out, _arg0);
          super._invoke(_invoke_out);
          return;
        }
        catch(final org.omg.CORBA.portable.ApplicationException _invoke_ex) {
          _invoke_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke_ex.getInputStream();
          final String _invoke_id = _invoke_in.read_string();
          if (_invoke_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw(javax.ejb.RemoveException)_invoke_in.read_value(((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
          throw new java.rmi.UnexpectedException(_invoke_id);
        }
        catch(final org.omg.CORBA.portable.RemarshalException _invoke_rm) {
          remove(_arg0);
        }
        finally {
          super._releaseReply(_invoke_in);
        }
      }
      catch(final org.omg.CORBA.SystemException _invoke_ex) {
        throw javax.rmi.CORBA.Util.mapSystemException(_invoke_ex);
      }
    }
    else {
      final org.omg.CORBA.portable.ServantObject _so = super._servant_preinvoke("remove__javax_ejb_Handle", ((menuDocumentHomeClass != null) ? menuDocumentHomeClass : (menuDocumentHomeClass = loadClass("br.gov.obletor.framework.services.menu.MenuDocumentHome"))));
      if (_so == null) {
        remove(_arg0);
        return;
      }
      try {
        // The handle is copied so the servant works on its own instance, just as a remote server
        // would.
        final javax.ejb.Handle _arg0Copy = (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(_arg0, _orb());
        ((br.gov.obletor.framework.services.menu.MenuDocumentHome)_so.servant).remove(_arg0Copy);
      }
      catch(final Throwable _ex) {
        final Throwable _exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(_ex, _orb());
        // RemoveException keeps its type; any other Throwable, including runtime errors from the
        // servant, goes through Util.wrapException.
        if (_exCopy instanceof javax.ejb.RemoveException)
          throw(javax.ejb.RemoveException)_exCopy;
        throw javax.rmi.CORBA.Util.wrapException(_exCopy);
      }
      finally {
        super._servant_postinvoke(_so);
      }
    }
  }

  // Lazily resolved class references used for narrowing and unmarshalling
  static Class removeExceptionClass = null;
  /**
   * Each field stays null until its first use; concurrent first calls may each run loadClass, and
   * each then stores the same Class.
   */
  static Class menuDocumentHomeClass = null;
  static Class ejbMetaDataClass = null;
  static Class menuDocumentClass = null;
  static Class createExceptionClass = null;

  /**
   * Class.forName resolves the name with this class's defining loader; a ClassNotFoundException
   * becomes NoClassDefFoundError, an unchecked Error, so the stub methods need not declare it.
   */
  static Class loadClass(final String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
