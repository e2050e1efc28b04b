/*
 * Client-side RMI-IIOP stub for the JCicsDirectRemote bean. Each business or EJBObject method
 * first asks Util.isLocal whether the target lives in this process, then takes one of two paths.
 * The remote path opens a request named after the operation, writes the arguments, invokes it and
 * reads the typed reply; application exceptions are rebuilt from their repository id, and ORB
 * system exceptions become RemoteExceptions. The co-located path calls the servant directly
 * between _servant_preinvoke and _servant_postinvoke, passing arguments, results and exceptions
 * through Util.copyObject so callers keep pass-by-value behaviour. Class objects needed for
 * unmarshalling are loaded lazily into shared static fields.
 */
package br.gov.obletor.util.jcicsdirect;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/*
* Stub class for EJBs.  Used by the RMI-IIOP
* portable remote object utilities at runtime.
*/
public class _JCicsDirectRemote_Stub
	extends javax.rmi.CORBA.Stub
	implements br.gov.obletor.util.jcicsdirect.JCicsDirectRemote {

	/**
	 * Ordered most-derived first: the bean's own remote interface, then javax.ejb.EJBObject, which
	 * it extends; _ids exposes these for the ORB's type checks.
	 */
	private static final String[] _type_ids = {
		"RMI:br.gov.obletor.util.jcicsdirect.JCicsDirectRemote:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000"};
	////////////////////////////////////////////////////////////////////////////
	// Repository ids of the interfaces implemented by the remote object.
	////////////////////////////////////////////////////////////////////////////
	public String[] _ids() {
		// Returns the shared static array itself, so every stub instance reports the same ids.
		return _type_ids;
	}
	/**
 * <code>loadClass</code> is used by the stub to load the classes
 * it marshals on first use.  Throws a NoClassDefFoundError if the
 * class cannot be found.
 * @param className The className as a String.
 */
static Class loadClass(String className) {
	try {
		// Class.forName with one argument resolves through the loader of this stub class, so every
		// marshalled type must be visible to that loader.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Turning the checked ClassNotFoundException into an unchecked Error lets the lazy lookups
		// sit inside expressions in methods whose throws clauses do not allow it.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
    /**
     * Class caches filled on first use by the inline null-check-then-load expressions below; they
     * are not synchronized, so concurrent first calls may each call loadClass and each store the
     * class.
     */
    static Class ejbHomeClass;
	static Class jCicsDirectRemoteClass;
	/**
	 * Needed only when a RemoveException reply has to be unmarshalled in remove.
	 */
	static Class removeExceptionClass;
	static Class mensagemCicsClass;
	static Class loginExceptionClass;
	static Class leMensagemExceptionClass;
	static Class executeExceptionClass;


	//////////////////////////////////////////////////////////////////////////////
	// Remote methods on the bean...the stub remotes these methods
	//////////////////////////////////////////////////////////////////////////////	
public br.gov.obletor.util.jcicsconnect.MensagemCics clonarSessao(br.gov.obletor.util.jcicsconnect.MensagemCics a0)
	throws java.rmi.RemoteException, br.gov.obletor.util.jcicsconnect.ExecuteException, br.gov.obletor.util.jcicsconnect.LeMensagemException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		// This outer try catches only SystemException, which may come from _request, from
		// marshalling or from _invoke, and converts it through Util.mapSystemException into a
		// RemoteException for the caller.
		try {
			// Declared outside the inner try so the finally block can release whichever reply
			// stream was obtained, normal or exceptional; it stays null if _invoke fails before
			// returning.
			InputStream in = null;
			try {		
				// true asks for a reply; the operation name is the string the server side
				// dispatches on, so it must match exactly.
				OutputStream out = (OutputStream)_request("clonarSessao", true);
				// MensagemCics travels as a value type, so the argument must be Serializable, or
				// the cast throws ClassCastException before anything is sent.
				out.write_value((java.io.Serializable)a0, mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			  	in = (InputStream)_invoke(out);
			  	// The reply body is the returned MensagemCics, read as a value with the same class
			  	// used for writing.
			  	return (br.gov.obletor.util.jcicsconnect.MensagemCics)in.read_value(mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			} catch (ApplicationException ue) {	
				// Map the reported exception id to a declared exception,
				// anything else becomes a java.rmi.UnexpectedException.
				in = (InputStream)ue.getInputStream();
				// An ApplicationException reply starts with the repository id of the thrown
				// exception, which must be read before the exception body.
				String id = in.read_string();
				// Under the Java-to-IDL mapping a class named ...Exception gets an id ending in
				// Ex, so this id selects ExecuteException; ids are compared exactly, version
				// suffix included.
				if (id.equals("IDL:br/gov/obletor/util/jcicsconnect/ExecuteEx:1.0"))
					throw (br.gov.obletor.util.jcicsconnect.ExecuteException)in.read_value(executeExceptionClass != null ? executeExceptionClass : (executeExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.ExecuteException")));
				else if (id.equals("IDL:br/gov/obletor/util/jcicsconnect/LeMensagemEx:1.0"))
					throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)in.read_value(leMensagemExceptionClass != null ? leMensagemExceptionClass : (leMensagemExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.LeMensagemException")));
				else
					throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  // RemarshalException asks the stub to send the request again, for example after a
			  // location forward, so the whole call is repeated by recursion with the same
			  // argument.
			  return clonarSessao(a0);
			} finally {
				// Runs on every exit, including the throws above, so the ORB can reclaim the reply
				// stream.
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly with copies of the arguments
		ServantObject so = _servant_preinvoke("clonarSessao", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		// A null ServantObject means the local servant cannot take this call; the recursive call
		// evaluates Util.isLocal again and may go through the ORB instead.
		if (so == null)  
			return clonarSessao(a0);
		try {
			// Copying the argument keeps the servant from changing the caller's object, matching
			// what happens when the call crosses the wire.
			br.gov.obletor.util.jcicsconnect.MensagemCics copy_a0 = (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(a0, _orb());
			// The servant is cast to the bean's remote interface, the same type passed to
			// _servant_preinvoke as the expected class.
			br.gov.obletor.util.jcicsconnect.MensagemCics result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).clonarSessao(copy_a0);
			// The result is copied as well, so the caller never shares the servant's instance.
			return (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			// The exception is copied before its type is tested, so the caller never receives the
			// servant's own exception object.
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// Declared exceptions are rethrown as they are
			//////////////////////////////////////////////////////////////////////////////
			if (exCopy instanceof br.gov.obletor.util.jcicsconnect.ExecuteException)
				throw (br.gov.obletor.util.jcicsconnect.ExecuteException)exCopy;
			if (exCopy instanceof br.gov.obletor.util.jcicsconnect.LeMensagemException)
				throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)exCopy;
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			// Runs whether the servant returns or throws, closing the co-located invocation opened
			// by _servant_preinvoke.
			_servant_postinvoke(so);
		}
	}
}	
/**
 * Follows the same remote and co-located protocol as clonarSessao, with execute as the operation
 * name and the same two declared exceptions.
 */
public br.gov.obletor.util.jcicsconnect.MensagemCics execute(br.gov.obletor.util.jcicsconnect.MensagemCics a0)
	throws java.rmi.RemoteException, br.gov.obletor.util.jcicsconnect.ExecuteException, br.gov.obletor.util.jcicsconnect.LeMensagemException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			InputStream in = null;
			try {		
				// Only the operation name differs from clonarSessao; the request body is still a
				// single MensagemCics value.
				OutputStream out = (OutputStream)_request("execute", true);
				out.write_value((java.io.Serializable)a0, mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			  	in = (InputStream)_invoke(out);
			  	return (br.gov.obletor.util.jcicsconnect.MensagemCics)in.read_value(mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			} catch (ApplicationException ue) {	
				// Map the reported exception id to a declared exception,
				// anything else becomes a java.rmi.UnexpectedException.
				in = (InputStream)ue.getInputStream();
				String id = in.read_string();
				if (id.equals("IDL:br/gov/obletor/util/jcicsconnect/ExecuteEx:1.0"))
					throw (br.gov.obletor.util.jcicsconnect.ExecuteException)in.read_value(executeExceptionClass != null ? executeExceptionClass : (executeExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.ExecuteException")));
				else if (id.equals("IDL:br/gov/obletor/util/jcicsconnect/LeMensagemEx:1.0"))
					throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)in.read_value(leMensagemExceptionClass != null ? leMensagemExceptionClass : (leMensagemExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.LeMensagemException")));
				else
					throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  // Resends execute with the same argument when the ORB asks for remarshalling.
			  return execute(a0);
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly with copies of the arguments
		ServantObject so = _servant_preinvoke("execute", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return execute(a0);
		try {
			br.gov.obletor.util.jcicsconnect.MensagemCics copy_a0 = (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(a0, _orb());
			// The servant receives the copy, never a0 itself.
			br.gov.obletor.util.jcicsconnect.MensagemCics result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).execute(copy_a0);
			return (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// Declared exceptions are rethrown as they are
			//////////////////////////////////////////////////////////////////////////////
			if (exCopy instanceof br.gov.obletor.util.jcicsconnect.ExecuteException)
				throw (br.gov.obletor.util.jcicsconnect.ExecuteException)exCopy;
			if (exCopy instanceof br.gov.obletor.util.jcicsconnect.LeMensagemException)
				throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)exCopy;
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
/**
 * Declares no application exceptions, so any exception id in an ApplicationException reply is
 * reported as java.rmi.UnexpectedException.
 */
public javax.ejb.EJBHome getEJBHome()
	throws java.rmi.RemoteException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {		
				// _get_EJBHome is the IDL attribute-getter name for the EJBHome property; the
				// request carries no arguments.
				org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
			  	in = (org.omg.CORBA.portable.InputStream)_invoke(out);
				// read_Object yields a generic CORBA reference, and PortableRemoteObject.narrow
				// converts it to an EJBHome before the cast.
				return (javax.ejb.EJBHome)PortableRemoteObject.narrow(in.read_Object(), ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = _JCicsDirectRemote_Stub.loadClass("javax.ejb.EJBHome")));
			} catch (ApplicationException ue) {	
				// No declared exceptions: report the id as a java.rmi.UnexpectedException.
				in = (org.omg.CORBA.portable.InputStream)ue.getInputStream();
				String id = in.read_string();
				// The repository id becomes the UnexpectedException message, the only detail the
				// caller gets.
				throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  return getEJBHome();
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly
		ServantObject so = _servant_preinvoke("_get_EJBHome", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return getEJBHome();
		try {
			// With no arguments, only the returned home needs copying.
			javax.ejb.EJBHome result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).getEJBHome();
			return (javax.ejb.EJBHome)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
/**
 * Same shape as getEJBHome, but the reply is unmarshalled as an abstract interface.
 */
public javax.ejb.Handle getHandle()
	throws java.rmi.RemoteException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {		
				// _get_handle is the attribute-getter name for the handle property.
				org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
			  	in = (org.omg.CORBA.portable.InputStream)_invoke(out);
				// Read as an abstract interface, so the reply may hold either an object reference
				// or a value; that read exists only on the CORBA_2_3 stream, hence the cast.
				return (javax.ejb.Handle)((org.omg.CORBA_2_3.portable.InputStream)in).read_abstract_interface();
			} catch (ApplicationException ue) {	
				// No declared exceptions: report the id as a java.rmi.UnexpectedException.
				in = (org.omg.CORBA.portable.InputStream)ue.getInputStream();
				String id = in.read_string();
				throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  return getHandle();
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly
		ServantObject so = _servant_preinvoke("_get_handle", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return getHandle();
		try {
			javax.ejb.Handle result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).getHandle();
			return (javax.ejb.Handle)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
/**
 * Same shape as getEJBHome, but the key is returned as a plain Object whose type the interface
 * does not fix.
 */
public java.lang.Object getPrimaryKey()
	throws java.rmi.RemoteException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {		
				// _get_primaryKey is the attribute-getter name for the primary key.
				org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
			  	in = (org.omg.CORBA.portable.InputStream)_invoke(out);
				// Util.readAny reads a CORBA any and returns the Java object it holds, since the
				// key's type is only known at run time.
				return (java.lang.Object)Util.readAny(in);
			} catch (ApplicationException ue) {	
				// No declared exceptions: report the id as a java.rmi.UnexpectedException.
				in = (org.omg.CORBA.portable.InputStream)ue.getInputStream();
				String id = in.read_string();
				throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  return getPrimaryKey();
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly
		ServantObject so = _servant_preinvoke("_get_primaryKey", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return getPrimaryKey();
		try {
			java.lang.Object result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).getPrimaryKey();
			return (java.lang.Object)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
/**
 * The only EJBObject method here that takes an argument; the result is a primitive read straight
 * from the reply.
 */
public boolean isIdentical(javax.ejb.EJBObject a0)
	throws java.rmi.RemoteException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {		
				org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
				// The other EJBObject is written as a remote object reference, not marshalled as a
				// value like MensagemCics.
				Util.writeRemoteObject(out, a0);
			  	in = (org.omg.CORBA.portable.InputStream)_invoke(out);
			  	// The reply body is a single boolean.
			  	return (boolean)in.read_boolean();
			} catch (ApplicationException ue) {	
				// No declared exceptions: report the id as a java.rmi.UnexpectedException.
				in = (org.omg.CORBA.portable.InputStream)ue.getInputStream();
				String id = in.read_string();
				throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  return isIdentical(a0);
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly with copies of the arguments
		ServantObject so = _servant_preinvoke("isIdentical", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return isIdentical(a0);
		try {
			// The co-located path still copies the argument, as the other methods do.
			javax.ejb.EJBObject copy_a0 = (javax.ejb.EJBObject)Util.copyObject(a0, _orb());
			boolean result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).isIdentical(copy_a0);
			// A primitive boolean needs no copying before it is returned.
			return result;
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
/**
 * Same protocol as clonarSessao, but its declared exceptions are LoginException from the seguranca
 * package and LeMensagemException.
 */
public br.gov.obletor.util.jcicsconnect.MensagemCics login(br.gov.obletor.util.jcicsconnect.MensagemCics a0)
	throws java.rmi.RemoteException, br.gov.obletor.seguranca.LoginException, br.gov.obletor.util.jcicsconnect.LeMensagemException {
	// Remote object: invoke the bean through the ORB
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			InputStream in = null;
			try {		
				OutputStream out = (OutputStream)_request("login", true);
				out.write_value((java.io.Serializable)a0, mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			  	in = (InputStream)_invoke(out);
			  	return (br.gov.obletor.util.jcicsconnect.MensagemCics)in.read_value(mensagemCicsClass != null ? mensagemCicsClass : (mensagemCicsClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.MensagemCics")));
			} catch (ApplicationException ue) {	
				// Map the reported exception id to a declared exception,
				// anything else becomes a java.rmi.UnexpectedException.
				in = (InputStream)ue.getInputStream();
				String id = in.read_string();
				// The seguranca LoginException maps to the id ending in LoginEx;
				// LeMensagemException keeps the same id as in the other methods.
				if (id.equals("IDL:br/gov/obletor/seguranca/LoginEx:1.0"))
					throw (br.gov.obletor.seguranca.LoginException)in.read_value(loginExceptionClass != null ? loginExceptionClass : (loginExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.seguranca.LoginException")));
				else if (id.equals("IDL:br/gov/obletor/util/jcicsconnect/LeMensagemEx:1.0"))
					throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)in.read_value(leMensagemExceptionClass != null ? leMensagemExceptionClass : (leMensagemExceptionClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsconnect.LeMensagemException")));
				else
					throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  return login(a0);
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		// Co-located servant: call it directly with copies of the arguments
		ServantObject so = _servant_preinvoke("login", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		if (so == null)  
			return login(a0);
		try {
			br.gov.obletor.util.jcicsconnect.MensagemCics copy_a0 = (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(a0, _orb());
			br.gov.obletor.util.jcicsconnect.MensagemCics result = ((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).login(copy_a0);
			return (br.gov.obletor.util.jcicsconnect.MensagemCics)Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
			//////////////////////////////////////////////////////////////////////////////
			// Declared exceptions are rethrown as they are
			//////////////////////////////////////////////////////////////////////////////
			if (exCopy instanceof br.gov.obletor.seguranca.LoginException)
				throw (br.gov.obletor.seguranca.LoginException)exCopy;
			// LoginException is tested first; each declared type is rethrown as the copy, and
			// anything else is wrapped below.
			if (exCopy instanceof br.gov.obletor.util.jcicsconnect.LeMensagemException)
				throw (br.gov.obletor.util.jcicsconnect.LeMensagemException)exCopy;
			//////////////////////////////////////////////////////////////////////////////
			// All other Exceptions should be wrapped in "java.rmi.RemoteException"s
			//////////////////////////////////////////////////////////////////////////////
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}	
// Remove method
public void remove()
	throws java.rmi.RemoteException, javax.ejb.RemoveException {
	// Unlike the other methods, remove returns nothing, so the normal reply is never read and in
	// stays null unless an application exception arrives.
	if (!Util.isLocal(_JCicsDirectRemote_Stub.this)) { 
		try {
			InputStream in = null;
			try {		
				org.omg.CORBA.portable.OutputStream out = _request("remove", true);
				// The stream returned by _invoke is discarded; only failures carry information
				// here.
				_invoke(out);
			} catch (ApplicationException ue) {			
				in = (InputStream)ue.getInputStream();
				String id = in.read_string();
				// RemoveException is the only declared application exception;
				// javax.ejb.RemoveException maps to the id ending in RemoveEx.
				if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
					throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = _JCicsDirectRemote_Stub.loadClass("javax.ejb.RemoveException")));
				else
					throw new java.rmi.UnexpectedException(id);
			} catch (RemarshalException re) {
			  // Once the repeated call returns, control passes through the finally block and
			  // remove ends normally.
			  remove();
			} finally {
				_releaseReply(in);
			}
		} catch (SystemException ex) {
		  throw Util.mapSystemException(ex);
		}
	} else {  
		ServantObject so = _servant_preinvoke("remove", jCicsDirectRemoteClass != null ? jCicsDirectRemoteClass : (jCicsDirectRemoteClass = _JCicsDirectRemote_Stub.loadClass("br.gov.obletor.util.jcicsdirect.JCicsDirectRemote")));
		// When the servant is unavailable the call goes back through remove(); the else branch
		// keeps the direct invocation from also running.
		if (so == null)  
			remove();
		else {
			try {
				((br.gov.obletor.util.jcicsdirect.JCicsDirectRemote)(so.servant)).remove();
			} catch (Throwable ex) {
				// Only the exception is copied here, since remove passes no arguments and returns
				// no result.
				Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
				if (exCopy instanceof javax.ejb.RemoveException)
					throw (javax.ejb.RemoveException)exCopy;
				// Anything other than RemoveException, including runtime exceptions and errors,
				// reaches the caller wrapped as a RemoteException.
				throw (java.rmi.RemoteException)Util.wrapException(exCopy);
			} finally {
				// Runs after the servant call in every case, ending the co-located invocation.
				_servant_postinvoke(so);
			}
		}
	}
}


}
