/*
 * Client-side RMI-IIOP proxy for the MenuDocument bean: each public method forwards one call
 * either over the ORB or straight to a servant in the same process. Every method first asks
 * Util.isLocal which path to take. On the remote path it opens a request by operation name, writes
 * the arguments in declared order, invokes, reads a typed reply, and turns application and CORBA
 * system exceptions into Java exceptions. On the local path it borrows the servant between
 * _servant_preinvoke and _servant_postinvoke, copying objects through the ORB where needed so
 * callers see pass-by-value behaviour. Class objects needed for marshalling are loaded on first
 * use through class$ and cached in static fields that all methods share.
 */
package br.gov.obletor.framework.services.menu;

import java.net.URL;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;

/**
 * RMI-IIOP client stub for the MenuDocument remote interface.
 */
public class _MenuDocument_Stub extends javax.rmi.CORBA.Stub implements br.gov.obletor.framework.services.menu.MenuDocument {

	/**
	 * Repository ids for the remote interfaces this stub's object supports, most derived first:
	 * MenuDocument, then EJBObject. The ORB reads them through _ids when it checks or narrows the
	 * reference.
	 */
	private static final String[] _type_ids = { "RMI:br.gov.obletor.framework.services.menu.MenuDocument:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	/**
	 * Returns the shared static array itself rather than a copy, so every stub instance reports
	 * the same ids and callers must not modify the array.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Loads a class by name for the marshalling calls below. The checked ClassNotFoundException
	 * becomes a NoClassDefFoundError, so the lazy cache expressions can sit inside methods that
	 * don't declare it; only the message is kept.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    // implementation of _get_EJBHome at client
    static Class class$javax$ejb$EJBHome;  // cached class
    /**
     * Holds the MenuDocument interface class once loaded. Every local-path _servant_preinvoke call
     * passes it as the type the collocated servant must match. It is filled without
     * synchronization, so two threads racing on the first use just repeat the lookup.
     */
    static Class class$br$gov$caixa$framework$services$menu$MenuDocument;  // cached class

    /**
     * Returns the home of this bean.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        // Util.isLocal is tested on every call and is true only when the target servant is
        // collocated with this ORB; otherwise the request goes over the wire.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The second argument, true, asks for a reply. The operation name _get_EJBHome
                    // is the IDL attribute-getter form of getEJBHome and has to match the name the
                    // server dispatches on.
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_EJBHome", true);
                    _is = _invoke(_os);
                    // read_Object yields a plain CORBA reference, so PortableRemoteObject.narrow
                    // is needed before it can be cast to EJBHome. The EJBHome class is loaded on
                    // first use and then taken from the cache.
                    return (javax.ejb.EJBHome) javax.rmi.PortableRemoteObject.narrow(_is.read_Object(), class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome
                            : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    // getEJBHome declares no application exception, so a user-exception reply is
                    // only identified by the repository id at the head of its stream.
                    _is = _ex.getInputStream();
                    String _id = _is.read_string();
                    // The id is kept as the message, so the caller can see which exception the
                    // server actually raised.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // A RemarshalException means the ORB asks for the request to be sent again,
                    // for example after a location forward. The call repeats itself with the same
                    // state.
                    return this.getEJBHome();
                } finally {
                    // Releases the reply stream on every exit. _is is still null if _request or
                    // _invoke threw before any reply was read.
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                // CORBA system exceptions, such as communication failures or an unknown object,
                // are mapped by Util.mapSystemException to java.rmi.RemoteException subclasses,
                // matching the throws clause.
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // Asks the ORB for the collocated servant for this operation, checked against the
            // MenuDocument interface class.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBHome",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            // A null ServantObject means the servant can't be used directly. The method then calls
            // itself again, which re-tests Util.isLocal.
            if (so == null)
                // quick exit - do regular remote call
                return getEJBHome();
            // The servant may only be used between preinvoke and postinvoke. Its result is copied
            // through the ORB so the caller gets its own object, as it would over the wire.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                return (javax.ejb.EJBHome) Util.copyObject(_server.getEJBHome(), _orb());
            } catch (Throwable ex) {
                // Any Throwable from the servant, including a RemoteException, is first copied and
                // then turned by Util.wrapException into the exception the client sees.
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                // Postinvoke runs after success and after failure alike, releasing what preinvoke
                // obtained.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of _get_handle at client
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        // Follows the same two-path pattern as getEJBHome; only the decoding of the reply differs.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_handle", true);
                    // The reply stream is cast to the CORBA 2.3 InputStream because
                    // read_abstract_interface exists only on that type.
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    // Handle is read as an abstract interface, so the reply can carry either an
                    // object reference or a serialized value, and the stream decides which from
                    // the data.
                    return (javax.ejb.Handle) _is.read_abstract_interface();
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    // On a user-exception reply the stream is taken from the exception and cast
                    // the same way, so _releaseReply in finally sees the stream actually read.
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Retries the whole call after a RemarshalException.
                    return this.getHandle();
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_handle",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getHandle();
            // The Handle returned by the servant is copied so the caller doesn't share the
            // server-side instance.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                return (javax.ejb.Handle) Util.copyObject(_server.getHandle(), _orb());
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getMenu__CORBA_WStringValue at client
    static Class class$java$lang$String;  // cached class
    /**
     * Cached Collection class, used to read each getMenu reply as a serialized value.
     */
    static Class class$java$util$Collection;  // cached class
    /**
     * Cached MenuException class, used to unmarshal the checked exception that the getMenu and
     * getXMLString operations declare.
     */
    static Class class$br$gov$caixa$framework$services$menu$MenuException;  // cached class

    /**
     * Single-argument overload. Its operation name getMenu__CORBA_WStringValue encodes the Java
     * parameter types, which is how the server tells the five getMenu overloads apart.
     */
    public java.util.Collection getMenu(String idioma) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMenu__CORBA_WStringValue", true);
                    // Strings go out through write_value as boxed wide-string values, so a null
                    // idioma can be sent; the cached String class tells the stream the declared
                    // type.
                    _os.write_value(idioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    // The Collection arrives as a serialized value, so the classes of its elements
                    // must be loadable on the client for the read to succeed.
                    return (java.util.Collection) _is.read_value(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Only the MenuException repository id maps back to the declared exception,
                    // whose body follows the id in the same stream and is read as a value. Any
                    // other id becomes an UnexpectedException.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // A remarshal request resends the call with the same idioma.
                    return this.getMenu(idioma);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // The operation name given to preinvoke is the same one the remote path sends.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMenu__CORBA_WStringValue",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            // Falls back to a fresh call of this overload when no servant is available.
            if (so == null)
                // quick exit - do regular remote call
                return getMenu(idioma);
            // idioma is handed over uncopied because String is immutable; only the returned
            // Collection is copied.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                return (java.util.Collection) Util.copyObject(_server.getMenu(idioma), _orb());
            } catch (Throwable ex) {
                // The exception is copied first. A MenuException is then rethrown as itself
                // because the method declares it, and anything else is wrapped.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant whether the call returned or threw.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getMenu__CORBA_WStringValue__CORBA_WStringValue at client
    public java.util.Collection getMenu(String idioma, String ramo) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        // Two-argument overload. It has the same structure as the one-argument version, but the
        // operation name adds a second __CORBA_WStringValue.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMenu__CORBA_WStringValue__CORBA_WStringValue", true);
                    // Arguments are written in declaration order, idioma then ramo, which is the
                    // order the server reads them back.
                    _os.write_value(idioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(ramo, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    return (java.util.Collection) _is.read_value(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // A MenuException id is rebuilt as the checked exception; any other id is
                    // reported as UnexpectedException.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Resends with both arguments unchanged.
                    return this.getMenu(idioma, ramo);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // Operation name must stay identical to the remote one so the same servant method is
            // selected.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMenu__CORBA_WStringValue__CORBA_WStringValue",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getMenu(idioma, ramo);
            // Both Strings are passed to the servant as given, since they are immutable; the
            // result is still copied.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                return (java.util.Collection) Util.copyObject(_server.getMenu(idioma, ramo), _orb());
            } catch (Throwable ex) {
                // MenuException passes through as itself after the copy; every other throwable is
                // converted by Util.wrapException.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Always paired with the preinvoke above.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL at client
    static Class class$java$net$URL;  // cached class

    /**
     * First overload with a mutable argument type, URL, so its local path copies the arguments
     * before calling the servant.
     */
    public java.util.Collection getMenu(String idioma, String ramo, URL url) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL", true);
                    _os.write_value(idioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(ramo, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // The URL is written as a value of class java.net.URL, so it is serialized
                    // rather than sent as a reference; the URL class cache is shared with the
                    // other URL-taking methods.
                    _os.write_value(url, class$java$net$URL != null ? class$java$net$URL : (class$java$net$URL = class$("java.net.URL")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    return (java.util.Collection) _is.read_value(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Same exception decoding as the shorter overloads: only the MenuException id
                    // is read back as a value.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Resends with all three arguments.
                    return this.getMenu(idioma, ramo, url);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // Preinvoke with this overload's full operation name.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getMenu(idioma, ramo, url);
            // The three arguments are copied in one Util.copyObjects call, and the copied array,
            // not the caller's objects, goes to the servant.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                Object[] args = Util.copyObjects(new Object[] { idioma, ramo, url }, _orb());
                // Elements are cast back by position, 0 idioma, 1 ramo, 2 url, so the array
                // literal above and these indices must stay in the same order.
                return (java.util.Collection) Util.copyObject(_server.getMenu((java.lang.String) args[0], (java.lang.String) args[1], (java.net.URL) args[2]), _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant on every exit.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue at client
    public java.util.Collection getMenu(String idioma, String ramo, URL url, String ctx) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        // Four-argument overload; ctx comes last, and its operation name ends with a further
        // __CORBA_WStringValue.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue", true);
                    _os.write_value(idioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(ramo, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(url, class$java$net$URL != null ? class$java$net$URL : (class$java$net$URL = class$("java.net.URL")));
                    // ctx is written after url, matching its position in the parameter list and
                    // the server's read order.
                    _os.write_value(ctx, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    return (java.util.Collection) _is.read_value(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // MenuException is the only application exception this operation maps back.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Remarshal retry with the same four arguments.
                    return this.getMenu(idioma, ramo, url, ctx);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // Preinvoke with the four-argument operation name.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getMenu(idioma, ramo, url, ctx);
            // All four objects are copied together before the servant sees them.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                Object[] args = Util.copyObjects(new Object[] { idioma, ramo, url, ctx }, _orb());
                // Positions 0 to 3 are idioma, ramo, url and ctx, in that order.
                return (java.util.Collection) Util.copyObject(_server.getMenu((java.lang.String) args[0], (java.lang.String) args[1], (java.net.URL) args[2], (java.lang.String) args[3]), _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Postinvoke runs even if the servant threw.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue__boolean at client
    public java.util.Collection getMenu(String idioma, String ramo, URL url, String ctx, boolean admin) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        // Five-argument overload adding the admin flag; its operation name ends in __boolean.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue__boolean", true);
                    _os.write_value(idioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(ramo, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(url, class$java$net$URL != null ? class$java$net$URL : (class$java$net$URL = class$("java.net.URL")));
                    _os.write_value(ctx, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // admin is a primitive, so it goes out with write_boolean after all four
                    // value-typed arguments; that order must match the server's reads.
                    _os.write_boolean(admin);
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    return (java.util.Collection) _is.read_value(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Decodes a MenuException from the reply; every other application exception id
                    // becomes UnexpectedException.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Retries with all five arguments.
                    return this.getMenu(idioma, ramo, url, ctx, admin);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            // Preinvoke with the five-argument operation name.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getMenu__CORBA_WStringValue__CORBA_WStringValue__java_net_URL__CORBA_WStringValue__boolean",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getMenu(idioma, ramo, url, ctx, admin);
            // admin is left out of the copied array because a boolean is passed by value anyway,
            // so args still holds only the four objects at indices 0 to 3.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                Object[] args = Util.copyObjects(new Object[] { idioma, ramo, url, ctx }, _orb());
                // admin is passed to the servant directly, next to the four copied objects.
                return (java.util.Collection) Util.copyObject(_server.getMenu((java.lang.String) args[0], (java.lang.String) args[1], (java.net.URL) args[2], (java.lang.String) args[3], admin), _orb());
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of _get_primaryKey at client
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        // Returns the bean's primary key.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_primaryKey", true);
                    _is = _invoke(_os);
                    // The key is declared as Object, so it travels as a CORBA any, and
                    // Util.readAny recovers the Java object whatever its concrete type.
                    return Util.readAny(_is);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = _ex.getInputStream();
                    String _id = _is.read_string();
                    // No application exception is declared, so any user-exception reply is
                    // reported by id only.
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Retries after a remarshal request.
                    return this.getPrimaryKey();
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_primaryKey",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getPrimaryKey();
            // The key from the servant is copied so the caller holds its own instance.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                return (java.lang.Object) Util.copyObject(_server.getPrimaryKey(), _orb());
            } catch (Throwable ex) {
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of getXMLString at client
    public String getXMLString(String anIdioma, String ramoAtividade, URL url) throws java.rmi.RemoteException, br.gov.obletor.framework.services.menu.MenuException {
        // Three-argument operation sent under its plain name getXMLString, since it isn't
        // overloaded.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream) _request("getXMLString", true);
                    _os.write_value(anIdioma, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    _os.write_value(ramoAtividade, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    // The URL is serialized as a value, just as in the URL-taking getMenu
                    // overloads.
                    _os.write_value(url, class$java$net$URL != null ? class$java$net$URL : (class$java$net$URL = class$("java.net.URL")));
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_os);
                    // The reply is read as a String value, which may be null.
                    return (String) _is.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Decodes a MenuException the same way as getMenu; other ids become
                    // UnexpectedException.
                    if (_id.equals("IDL:br/gov/obletor/framework/services/menu/MenuEx:1.0"))
                        throw (br.gov.obletor.framework.services.menu.MenuException) _is.read_value(class$br$gov$caixa$framework$services$menu$MenuException != null ? class$br$gov$caixa$framework$services$menu$MenuException
                                : (class$br$gov$caixa$framework$services$menu$MenuException = class$("br.gov.obletor.framework.services.menu.MenuException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Resends the same three arguments.
                    return this.getXMLString(anIdioma, ramoAtividade, url);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getXMLString",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return getXMLString(anIdioma, ramoAtividade, url);
            // Arguments are copied together before the servant gets them.
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                Object[] args = Util.copyObjects(new Object[] { anIdioma, ramoAtividade, url }, _orb());
                // The returned String isn't copied; Strings are immutable, so the caller can't
                // alter the servant's instance.
                return (String) _server.getXMLString((java.lang.String) args[0], (java.lang.String) args[1], (java.net.URL) args[2]);
            } catch (Throwable ex) {
                // The copied exception is rethrown as MenuException when it is one, otherwise it
                // is wrapped.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof br.gov.obletor.framework.services.menu.MenuException)
                    throw (br.gov.obletor.framework.services.menu.MenuException) exCopy;
                else
                    throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant.
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of isIdentical at client
    public boolean isIdentical(javax.ejb.EJBObject ejbobject) throws java.rmi.RemoteException {
        // Asks the server whether the given EJBObject refers to the same bean as this stub.
        if (! Util.isLocal(this)) {

            // do a remote invocation
            try {
                // invoke remote method
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
                    // The argument goes out as a remote object reference through
                    // Util.writeRemoteObject, not as a serialized value.
                    Util.writeRemoteObject(_os, ejbobject);
                    _is = _invoke(_os);
                    // The reply body is a single boolean.
                    return _is.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {

                    _is = _ex.getInputStream();
                    String _id = _is.read_string();
                    throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // Resends with the same reference.
                    return this.isIdentical(ejbobject);
                } finally {
                    _releaseReply(_is);
                }

            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else { // streamlined path
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            if (so == null)
                // quick exit - do regular remote call
                return isIdentical(ejbobject);
            try {
                // get the handler
                br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                // invoke the handler
                javax.ejb.EJBObject ejbobjectCopy = (javax.ejb.EJBObject) Util.copyObject(ejbobject, _orb());
                // The servant compares against a copy obtained through the ORB, so it receives the
                // argument as a remote call would deliver it.
                return _server.isIdentical(ejbobjectCopy);
            } catch (Throwable ex) {
                // Every failure is copied and wrapped, since isIdentical declares no application
                // exception.
                throw Util.wrapException((Throwable) Util.copyObject(ex, _orb()));
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // implementation of remove at client
    static Class class$javax$ejb$RemoveException;  // cached class

    /**
     * Removes the bean. This is a void operation, so on the remote path the reply matters only
     * when it carries an exception.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (!Util.isLocal(this)) {
            try {
                // _is is typed as a CORBA 2.3 stream because it is assigned only in the exception
                // branch, where read_value needs that type.
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request("remove", true);
                    // The returned reply stream isn't kept, since there is no result to read.
                    _invoke(_os);
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    _is = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _is.read_string();
                    // Only the RemoveException id is unmarshalled into the declared exception; any
                    // other id becomes UnexpectedException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException) _is.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exRem) {
                    // After a RemarshalException the request is sent again. Being void, control
                    // then reaches finally and returns.
                    this.remove();
                } finally {
                    _releaseReply(_is);
                }
            } catch (SystemException ex) {
                // System exceptions become RemoteException subclasses through
                // Util.mapSystemException.
                throw Util.mapSystemException(ex);
            }
        } else {
            // Preinvoke for the collocated remove operation.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove",
                    class$br$gov$caixa$framework$services$menu$MenuDocument != null ? class$br$gov$caixa$framework$services$menu$MenuDocument
                            : (class$br$gov$caixa$framework$services$menu$MenuDocument = class$("br.gov.obletor.framework.services.menu.MenuDocument")));
            // A null ServantObject sends control back through remove(), which re-tests
            // Util.isLocal. The else keeps the servant call and postinvoke from running in that
            // case.
            if (so == null)
                // quick exit - do regular remote call
                remove();
            else {
                // The servant's remove runs directly; it has no arguments to copy and no result to
                // return.
                try {
                    // get the handler
                    br.gov.obletor.framework.services.menu.MenuDocument _server = (br.gov.obletor.framework.services.menu.MenuDocument) so.servant;
                    // invoke the handler
                    _server.remove();
                } catch (Throwable ex) {
                    // RemoveException is rethrown after copying because the method declares it;
                    // anything else is wrapped.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    if (exCopy instanceof javax.ejb.RemoveException)
                        throw (javax.ejb.RemoveException) exCopy;
                    else
                        throw Util.wrapException(exCopy);
                } finally {
                    // Releases the servant after the removal or its failure.
                    _servant_postinvoke(so);
                }
            }
        }
    }

}
