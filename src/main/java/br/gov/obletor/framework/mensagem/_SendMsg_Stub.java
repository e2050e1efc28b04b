/*
 * A client-side RMI-IIOP stub for the remote SendMsg bean: it sets up a mail message and sends it
 * through the standard EJBObject operations and the SendMsg operations. Each method first asks
 * Util.isLocal whether the target runs in the same ORB. If not, it marshals the arguments into a
 * request, invokes it, unmarshals the reply and retries on RemarshalException. If so, it calls the
 * servant directly, copying arguments, results and exceptions through Util.copyObject so the
 * caller still gets pass-by-value semantics. The static Class fields are filled lazily by
 * loadClass and shared by all methods.
 */
package br.gov.obletor.framework.mensagem;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.mail.MessagingException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Inherits the ORB delegate, request plumbing and servant pre/post-invoke hooks from
 * javax.rmi.CORBA.Stub, and implements SendMsg so callers can use it as the remote interface.
 */
public class _SendMsg_Stub extends Stub implements SendMsg {
	/**
	 * Repository ids this stub claims to implement, the bean interface first and then its
	 * EJBObject supertype; they are returned by _ids() and used by the ORB for type checks.
	 */
	private static final String[] _type_ids = {
			"RMI:br.gov.obletor.framework.mensagem.SendMsg:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	/**
	 * Returns the shared static array itself rather than a copy, so callers must not modify it.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lazy class
	 * lookups can sit inside expressions without try blocks.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public EJBHome getEJBHome() throws RemoteException {
		// Remote path: the loop repeats the whole marshal/invoke cycle whenever the ORB signals
		// RemarshalException, and leaves only by returning or throwing.
		if (!Util.isLocal(this))
			while (true) {
				try {
					InputStream in = null;
					try {
						// Attribute getters travel under the "_get_" prefix; the true argument
						// asks for a reply, since a value must come back.
						OutputStream out = _request("_get_EJBHome", true);
						in = _invoke(out);

						// read_Object yields a plain CORBA reference, so narrow is required to get
						// a usable EJBHome; the EJBHome Class is cached in ejbHomeClass on first
						// use.
						EJBHome home = (EJBHome) PortableRemoteObject.narrow(
								in.read_Object(),
								ejbHomeClass != null ? ejbHomeClass
										: (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
						return home;
					} catch (ApplicationException e) {
						in = e.getInputStream();
						// The reply stream of an application exception begins with its repository
						// id; getEJBHome declares no application exceptions, so any id becomes an
						// UnexpectedException.
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						// The ORB asks for the request to be sent again, for example after a
						// location forward, so the loop starts over with a fresh _request.
						continue;
					} finally {
						// Runs on every exit, including continue, so each reply stream is handed
						// back to the ORB before the next attempt.
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					// CORBA system exceptions are converted to the matching java.rmi
					// RemoteException subclass for the caller.
					throw Util.mapSystemException(ex);
				}
			}
		// Local path: this returns the servant when the target lives in the same process and
		// accepts the SendMsg interface.
		ServantObject so = _servant_preinvoke(
				"_get_EJBHome",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		// A null ServantObject means the servant cannot be used locally for this call, so the
		// method calls itself again and Util.isLocal is asked once more.
		if (so == null)
			return getEJBHome();
		try {
			EJBHome result = ((SendMsg) so.servant).getEJBHome();
			// The result is copied so the caller cannot share mutable state with the servant,
			// matching what a remote call would give.
			return (EJBHome) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			// Exceptions are copied for the same reason, then wrapException rethrows them,
			// wrapping any that are not RemoteException or unchecked into a RemoteException.
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			// Must follow every successful _servant_preinvoke, so that the ORB can release the
			// servant.
			_servant_postinvoke(so);
		}
	}

	public Handle getHandle() throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						OutputStream out = _request("_get_handle", true);
						in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);

						// The Handle is read as an abstract interface, which needs the CORBA 2.3
						// stream type that the casts above provide.
						Handle handle = (Handle) in.read_abstract_interface();
						return handle;
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		ServantObject so = _servant_preinvoke(
				"_get_handle",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null)
			return getHandle();
		try {
			Handle result = ((SendMsg) so.servant).getHandle();
			return (Handle) Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public Object getPrimaryKey() throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					InputStream in = null;
					try {
						OutputStream out = _request("_get_primaryKey", true);
						in = _invoke(out);

						// The primary key can be any serializable type, so it travels as a CORBA
						// any and Util.readAny decodes it back to a Java object.
						Object primaryKey = Util.readAny(in);
						return primaryKey;
					} catch (ApplicationException e) {
						in = e.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		ServantObject so = _servant_preinvoke(
				"_get_primaryKey",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null)
			return getPrimaryKey();
		try {
			Object result = ((SendMsg) so.servant).getPrimaryKey();
			return Util.copyObject(result, _orb());
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public boolean isIdentical(EJBObject other) throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					InputStream in = null;
					try {
						OutputStream out = _request("isIdentical", true);
						// The other EJBObject goes as a remote reference and not by value; the
						// remote side compares identity against that reference.
						Util.writeRemoteObject(out, other);
						in = _invoke(out);

						boolean $result = in.read_boolean();
						return $result;
					} catch (ApplicationException e) {
						in = e.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		ServantObject so = _servant_preinvoke(
				"isIdentical",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null)
			return isIdentical(other);
		try {
			// Only the argument is copied, because the boolean result needs no copy.
			EJBObject other_copy = (EJBObject) Util
					.copyObject(other, _orb());
			boolean $result = ((SendMsg) so.servant).isIdentical(other_copy);
			return $result;
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public void remove() throws RemoteException, RemoveException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					OutputStream out = _request("remove", true);
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						// The only application exception remove declares is RemoveException; its
						// value follows the id in the stream and is read back with its Class.
						if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
							throw (RemoveException) in.read_value(
									removeExceptionClass != null ? removeExceptionClass
											: (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
						} else {
							throw new UnexpectedException(id);
						}
					} finally {
						_releaseReply(in);
					}
					// Reached only when _invoke returned normally; remove has no reply body, so no
					// stream is read.
					return;
				} catch (RemarshalException e) {
					continue;
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		ServantObject so = _servant_preinvoke(
				"remove",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			remove();
			return;
		}
		try {
			((SendMsg) so.servant).remove();
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			// A declared RemoveException passes through unchanged; all other throwables go through
			// wrapException.
			if (exCopy instanceof RemoveException) {
				throw (RemoveException) exCopy;
			}
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public void send() throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					InputStream in = null;
					try {
						// The no-argument overload travels as "send__", which keeps it apart from
						// the MensagemTO overload.
						OutputStream out = _request("send__", true);
						_invoke(out);
					} catch (ApplicationException e) {
						in = e.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				// Reached only after a call that succeeded, since both exception paths throw and
				// RemarshalException continues.
				break;
			}
		else {
			ServantObject so = _servant_preinvoke(
					"send__",
					sendMsgClass != null ? sendMsgClass
							: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
			if (so == null) {
				send();
				return;
			}
			try {
				((SendMsg) so.servant).send();
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Lazily cached Class objects used when marshalling and unmarshalling values; each starts null
	 * and is set by its first loadClass.
	 */
	static Class removeExceptionClass;
	static Class stringClass;
	static Class ejbHomeClass;
	static Class sendMsgClass;

	public void send(MensagemTO message) throws RemoteException,
			MessagingException, UnsupportedEncodingException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.OutputStream out = null;
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						// Writing value types such as MensagemTO and String needs the CORBA 2.3
						// OutputStream, hence the cast.
						out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"send__br_gov_obletor_framework_mensagem_MensagemTO",
								true);
						// The message is marshalled by value with its Class, so the servant works
						// on its own copy and never on the caller's object.
						out.write_value(
								message,
								mensagemToClass != null ? mensagemToClass
										: (mensagemToClass = loadClass("br.gov.obletor.framework.mensagem.MensagemTO")));
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						// A MessagingException that the servant throws arrives as a value after
						// this id and is rethrown as the checked exception send declares.
						if (id.equals("IDL:javax/mail/MessagingEx:1.0")) {
							throw (MessagingException) in.read_value(messagingExceptionClass != null ? messagingExceptionClass
									: (messagingExceptionClass = loadClass("javax.mail.MessagingException")));
						} else if (id
								.equals("IDL:java/io/UnsupportedEncodingEx:1.0")) {
							// UnsupportedEncodingException, the second declared exception, is
							// mapped the same way; any other id becomes UnexpectedException.
							throw (UnsupportedEncodingException) in
									.read_value(unsupportedEncodingExceptionClass != null ? unsupportedEncodingExceptionClass
											: (unsupportedEncodingExceptionClass = loadClass("java.io.UnsupportedEncodingException")));
						} else {
							throw new UnexpectedException(id);
						}
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				// Reached only after _invoke succeeds, ending the retry loop.
				return;
			}
		ServantObject so = _servant_preinvoke(
				"send__br_gov_obletor_framework_mensagem_MensagemTO",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			send(message);
			return;
		}
		try {
			// The message is copied before it is handed to the servant, so changes the servant
			// makes do not reach the caller's MensagemTO.
			MensagemTO message_copy = (MensagemTO) Util.copyObject(
					message, _orb());
			((SendMsg) so.servant).send(message_copy);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			// Both declared checked exceptions are rethrown as they are so callers can catch them
			// by type; only other throwables are wrapped.
			if (exCopy instanceof MessagingException) {
				throw (MessagingException) exCopy;
			}
			if (exCopy instanceof UnsupportedEncodingException) {
				throw (UnsupportedEncodingException) exCopy;
			}
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	static Class mensagemToClass;
	static Class messagingExceptionClass;
	static Class unsupportedEncodingExceptionClass;

	public void setContentType(String contentType) throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.OutputStream out = null;
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"setContentType", true);
						// The String is marshalled as a value type rather than a CORBA string.
						out.write_value(
								contentType,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				return;
			}
		ServantObject so = _servant_preinvoke(
				"setContentType",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			setContentType(contentType);
			return;
		}
		try {
			((SendMsg) so.servant).setContentType(contentType);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public void setHeaderFrom(String name, String value)
			throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.OutputStream out = null;
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"setHeaderFrom", true);
						out.write_value(
								name,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						// Arguments are written in parameter order; the receiving side reads them
						// back in that same order, so name must come first.
						out.write_value(
								value,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				return;
			}
		ServantObject so = _servant_preinvoke(
				"setHeaderFrom",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			setHeaderFrom(name, value);
			return;
		}
		try {
			((SendMsg) so.servant).setHeaderFrom(name, value);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public void setHeaderTo(String to) throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.OutputStream out = null;
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"setHeaderTo", true);
						// The single recipient string is marshalled the same way as the other
						// setter arguments.
						out.write_value(to,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				return;
			}
		ServantObject so = _servant_preinvoke(
				"setHeaderTo",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			setHeaderTo(to);
			return;
		}
		try {
			((SendMsg) so.servant).setHeaderTo(to);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}

	public void setMsg(String msgText, String msgType) throws RemoteException {
		if (!Util.isLocal(this))
			while (true) {
				try {
					org.omg.CORBA_2_3.portable.OutputStream out = null;
					org.omg.CORBA_2_3.portable.InputStream in = null;
					try {
						out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"setMsg", true);
						// msgText and msgType are written in declaration order, matching how the
						// servant unmarshals them.
						out.write_value(
								msgText,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						out.write_value(
								msgType,
								stringClass != null ? stringClass
										: (stringClass = loadClass("java.lang.String")));
						_invoke(out);
					} catch (ApplicationException e) {
						in = (org.omg.CORBA_2_3.portable.InputStream) e
								.getInputStream();
						String id = in.read_string();
						throw new UnexpectedException(id);
					} catch (RemarshalException e) {
						continue;
					} finally {
						_releaseReply(in);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
				return;
			}
		ServantObject so = _servant_preinvoke(
				"setMsg",
				sendMsgClass != null ? sendMsgClass
						: (sendMsgClass = loadClass("br.gov.obletor.framework.mensagem.SendMsg")));
		if (so == null) {
			// As in the other methods, a null servant sends the call down the remote-or-local
			// decision again.
			setMsg(msgText, msgType);
			return;
		}
		try {
			((SendMsg) so.servant).setMsg(msgText, msgType);
		} catch (Throwable ex) {
			// Any failure in the local setMsg call is copied and wrapped, because setMsg declares
			// only RemoteException.
			Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			throw Util.wrapException(exCopy);
		} finally {
			_servant_postinvoke(so);
		}
	}
}
