/*
 * Builds the menu a user may see in one system, as an XML string or as a tree of MenuItem objects.
 * ejbCreate must run first: it sets up a validating DOM builder, reads LDAP settings from the JNDI
 * environment and opens one LDAP context. Each public request validates its arguments and finds
 * the user's groups in LDAP through findInLDAP, which reconnects once on failure. It then parses
 * the applications XML and, in buildXMLAcessos, copies the applications those groups may reach
 * into a new document. That document is either serialized or turned into MenuItems. The builder
 * and the LDAP context are instance state reused by every call until ejbRemove closes the context.
 */
package br.gov.obletor.framework.services.menu;

import br.gov.obletor.framework.log.LogHelper;
import br.gov.obletor.framework.log.LoggerException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MenuXmlBean implements SessionBean {

	/**
	 * Constante serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Names of the JNDI environment entries that loadParameter reads under java:comp/env.
	 */
	static final String LDAP_SERVER_IP = "LDAP_SERVER_IP";
	static final String LDAP_SERVER_PORT = "LDAP_SERVER_PORT";
	static final String LDAP_ROOT_GROUP = "LDAP_ROOT_GROUP";

	/**
	 * Element and attribute names read from the applications XML; buildXMLAcessos and
	 * buildMenuItem depend on them matching that file.
	 */
	static final String DOC_TAG_GRUPO = "grupo";
	static final String DOC_TAG_ACESSO = "acesso";
	static final String DOC_TAG_APLICACOES = "aplicacoes";
	static final String DOC_TAG_APLICACAO = "aplicacao";
	static final String DOC_TAG_MENU = "menu";
	static final String TAG_ATRIBUTO_NOME = "nome";
	static final String TAG_ATRIBUTO_ID = "id";
	static final String TAG_ATRIBUTO_CRUD = "operacao";
	static final String TAG_ATRIBUTO_IDAPP = "idapp";
	static final String TAG_ATRIBUTO_URL = "url";
	static final String TAG_ATRIBUTO_HINT = "hint";
	static final String TAG_ATRIBUTO_IMG = "imagem";
	static final String TAG_ATRIBUTO_TIP = "tipo";

	/**
	 * Set by loadParameter; loadContexLDAPServer needs the IP and port, and getGruposUsuario uses
	 * the root group as the end of its search base.
	 */
	String ldap_server_ip;
	String ldap_server_port;
	String ldap_root_group;

	/**
	 * Shared by every search; findInLDAP rebuilds it when it is null or after a failed search.
	 */
	DirContext contextLDAPServer;

	/**
	 * The builder parses the applications file and also creates the empty result document in
	 * buildXMLAcessos.
	 */
	DocumentBuilderFactory factory;
	DocumentBuilder builder;

	private LogHelper log;

	public void ejbCreate() throws CreateException {
		try {
			// The log is created first because the MenuException handler below writes to it.
			log = new LogHelper(this.getClass());
			factory = DocumentBuilderFactory.newInstance();
			// Validation loads the declared ID attributes that buildXMLAcessos needs, since
			// getElementById only finds elements whose attribute is typed as an ID.
			factory.setValidating(true);
			builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new MenuXMLErroParse());
			// The parameters must be loaded before the context, because the provider URL is built
			// from the IP and port fields.
			loadParameter();
			if (contextLDAPServer == null)
				loadContexLDAPServer();
		} catch (LoggerException ex) {
			throw new CreateException("Nao foi possivel inicializar o Log " + ex.getMessage());
		} catch (ParserConfigurationException ex) {
			throw new CreateException("Nao foi possivel inicializar o factory para parse xml " + ex.getMessage());
		} catch (MenuException ex) {
			log.error(ex.getMessage());
			throw new CreateException("Nao foi possivel inicializar o Bean " + ex.getMessage());
		}
	}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	/**
	 * Releases the shared LDAP context when the container discards the bean.
	 */
	public void ejbRemove() {
		closeContexLDAPServer();
	}
	public void setSessionContext(SessionContext ctx) {}

	private void loadParameter() throws MenuException {
		try {
			log.debug("MenuXmlBean - loadParameter() - inicio");
			// A NamingException from any of the three lookups fails the whole load, so all three
			// entries must be present.
			Context initial = new InitialContext();
			Context environment = (Context) initial.lookup("java:comp/env");
			ldap_server_ip = (String) environment.lookup(LDAP_SERVER_IP);
			ldap_server_port = (String) environment.lookup(LDAP_SERVER_PORT);
			ldap_root_group = (String) environment.lookup(LDAP_ROOT_GROUP);
			log.debug("MenuXmlBean - loadParameter() - Fim - Parametros recuperados: LDAP_SERVER_IP LDAP_SERVER_PORT LDAP_ROOT_GROUP");
		}
		catch (NamingException e) {
			log.error("Erro ao tentar recuperar parametros. Verificar se foi informado no xmlDescriptor estes parametros. ");
			throw new MenuException("Nao foi localizados os parametros para bean ");
		}
	}

	private void loadContexLDAPServer() throws MenuException {
		try {
			log.debug("loadContexLDAPServer() - Recuperando contexto do servidor LDAP - Incio");
			Properties env = new Properties();
			// No principal or credentials are set, so the context connects to the server without
			// them.
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, "ldap://" + ldap_server_ip + ":" + ldap_server_port);
			contextLDAPServer = new InitialDirContext(env);
			log.debug("loadContexLDAPServer - Contexto do servidor LDAP recuperado - Fim");
		}
		catch (NamingException e) {
			log.error("Nao foi poss\u00edvel recuperar contexto do servidor LDAP. Verificar configura\u00e7\u00f5es dos par\u00e2metros");
			throw new MenuException("Nao foi possivel recuperar contexto do servidor LDAP");
		}
	}

	/**
	 * Closes the LDAP context, if any; a failure to close is ignored.
	 */
	private void closeContexLDAPServer() {
		try {
			if (contextLDAPServer != null)
				contextLDAPServer.close();
		}
		catch (NamingException e) {
		}
	}

	/**
	 * Returns null when the attribute set or the attribute is absent, or when reading or casting
	 * its first value throws.
	 */
	private String getValue(Attributes attributes, String attributName) {
		try {
			if (attributes == null || attributes.get(attributName) == null)
				return null;
			return (String) attributes.get(attributName).get();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Escapes the characters that carry meaning in an LDAP search filter as a backslash and two
	 * hex digits, so that a user name cannot add wildcards or clauses; for example a*b becomes
	 * a\2ab. A null value throws NullPointerException.
	 */
	private static String escapeFilterValue(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes a value placed in a distinguished name: each of the characters , + " \ < > ; = gets
	 * a backslash, as do a leading # or space and a trailing space. For example "#x " becomes
	 * "\#x\ ".
	 */
	private static String escapeDnValue(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (",+\"\\<>;=".indexOf(c) >= 0
					|| (i == 0 && (c == '#' || c == ' '))
					|| (i == value.length() - 1 && c == ' '))
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Runs at most two searches. On the first NamingException it rebuilds the context and retries;
	 * a second failure, or a failed reconnect, ends in MenuException. A context left null by a
	 * failed reconnect is rebuilt before the next search.
	 */
	private NamingEnumeration findInLDAP(final String path, final String filter) throws MenuException {

		NamingEnumeration result = null;
		// Counts attempts: 0 for the first search, 1 for the retry after a reconnect.
		int i = 0;

		// Uma segunda tentativa apos reconectar ao LDAP
		while (i < 2) {
			try {
				SearchControls constraints = new SearchControls();
				constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
				if (contextLDAPServer == null)
					loadContexLDAPServer();
				// On success the enumeration is returned unread; the caller iterates it and
				// handles any later NamingException itself.
				result = contextLDAPServer.search(path, filter, constraints);
			} catch (NamingException e) {
				// At i == 1 a reconnect has already been tried, so this failure is final.
				if (i == 1)
					throw new MenuException("Erro ao tentar localizar dados no LDAP, " + e.getMessage());
				log.error("findInLDAP() - Falha na comunicacao com LDAP. Tentando restabelecer conexao......");
				log.error("findInLDAP() - Mensagem de erro: " + e);
				// Closed and cleared before reconnecting, so a failed reconnect leaves the context
				// null rather than keeping the broken one.
				closeContexLDAPServer();
				contextLDAPServer = null;
				loadContexLDAPServer();
				log.error("findInLDAP() - Conexao restabelecida.");
				i++;
				continue;
			}
			// Reached only after a search that succeeded, which ends the loop with a non-null
			// result.
			break;
		}
		return result;
	}

	/**
	 * Returns the cn value of each group entry under cn=<sistema> whose uniquemember starts with
	 * uid=<usuario>. With sistema "app" and usuario "abc" the base is "cn=app," followed by the
	 * root group, and the filter is uniquemember=uid=abc,*.
	 */
	private ArrayList getGruposUsuario(final String sistema, final String usuario) throws MenuException {
		log.debug("getGruposUsuario() - Localizando grupos do usuario - Inicio");
		ArrayList grupos = new ArrayList(2);
		// The search base is cn=<sistema> under the configured root group. Both values are
		// escaped, so only the asterisk after the uid's comma acts as a wildcard in the filter.
		NamingEnumeration results = findInLDAP("cn=" + escapeDnValue(sistema) + "," + this.ldap_root_group, "uniquemember=uid=" + escapeFilterValue(usuario) + ",*");
		try {
			// Finding no group is an error rather than an empty list; the five-argument getMenu
			// catches it and falls back to its default group.
			if (results == null || !results.hasMore()) {
				log.debug("Nao foi encontrado nenhum grupo para o usuario " + usuario + " em " + sistema);
				throw new MenuException("Nenhum grupo foi localizado para o usu\u00E1rio.");
			}
			while (results.hasMore()) {
				SearchResult sr = (SearchResult) results.next();
				Attributes attributes = sr.getAttributes();
				// getValue can add null for an entry without a readable cn; buildXMLAcessos then
				// matches no grupo to it, because equalsIgnoreCase(null) is false.
				grupos.add(getValue(attributes, "cn"));
			}
		} catch (NamingException e) {
			throw new MenuException("Erro ao tentar Localizar usu\u00E1rio no LDAP. " + e.getMessage());
		}
		log.debug("getGruposUsuario - Localizando grupos do usuario - Fim");
		return grupos;

	}

	/**
	 * Copies source and its ancestors into dest's document, stopping below the aplicacoes element
	 * and keeping the nesting. Ancestors are cached in repository by their source element, so
	 * sibling applications share one copied parent. Each copy is shallow (importNode with
	 * deep=false): attributes come along, children do not. Returns the copy of source.
	 */
	private Node addToDocument(Element source, Node dest, Hashtable repository) {
		Element newNodeParent;
		// Recursion climbs until the parent is an aplicacoes element or there is no parent; those
		// nodes go straight under the result's root element.
		if (source.getParentNode() != null && !source.getParentNode().getNodeName().equals(MenuXmlBean.DOC_TAG_APLICACOES)) {
			Element nodeParent = (Element) source.getParentNode();
			newNodeParent = (Element) repository.get(nodeParent);
			if (newNodeParent == null) {
				newNodeParent = (Element) addToDocument(nodeParent, dest, repository);
				repository.put(nodeParent, newNodeParent);
			}
		} else
			newNodeParent = (Element) dest.getOwnerDocument().getFirstChild();

		// A copy is made for each call, so one repository lookup per ancestor is what keeps
		// siblings from getting duplicate parents.
		Node newElement = dest.getOwnerDocument().importNode(source, false);
		newNodeParent.appendChild(newElement);

		return newElement;
	}

	/**
	 * Monta o documento com as aplicacoes acessiveis pelos grupos informados.
	 *
	 * @param source
	 * @param grupos
	 * @return
	 */
	private Document buildXMLAcessos(Document source, ArrayList grupos) throws MenuException {

		// One table holds two kinds of keys: application id strings, which mark applications
		// already copied, and source Elements, which addToDocument maps to their copies.
		Hashtable repository = new Hashtable();
		Document result = null;
		try {
			result = builder.newDocument();
			// This root element is what addToDocument reaches through getFirstChild and what
			// buildMenuItens starts from.
			Node rootNode = result.createElement("nenus");
			result.appendChild(rootNode);
			// getElementsByTagName returns every grupo in document order at any depth, so groups
			// are checked in the order they appear in the file.
			NodeList listaGrupos = source.getElementsByTagName(MenuXmlBean.DOC_TAG_GRUPO);
			for (int i = 0; i < listaGrupos.getLength(); i++) {
				Element grupo = (Element) listaGrupos.item(i);
				for (int indexGrupo = 0; indexGrupo < grupos.size(); indexGrupo++) {
					// Names are compared without case, so a group cn of ADMIN matches
					// nome="admin".
					if (grupo.getAttribute(TAG_ATRIBUTO_NOME).equalsIgnoreCase((String) grupos.get(indexGrupo))) {
						NodeList listaAcessosGrupo = grupo.getElementsByTagName(MenuXmlBean.DOC_TAG_ACESSO);
						for (int j = 0; j < listaAcessosGrupo.getLength(); j++) {
							Element acesso = (Element) listaAcessosGrupo.item(j);
							// Resolves the acesso's idapp to the application element through its
							// declared ID attribute.
							Element aplicacao = source.getElementById(acesso.getAttribute(TAG_ATRIBUTO_IDAPP));
							String idAplicacao = aplicacao.getAttribute(TAG_ATRIBUTO_ID);
							// Only the first acesso reached for an application is used. If the
							// file grants app1 through group a with operacao 1 and later through
							// group b with operacao 3, the menu keeps 1.
							if (repository.get(idAplicacao) == null) {
								// Before copying, the acesso's operacao attribute is placed on the
								// source application element, so the shallow copy carries it and
								// buildMenuItem can read it. This changes the parsed source
								// document.
								aplicacao.getAttributes().setNamedItem(aplicacao.getOwnerDocument().importNode(acesso.getAttributes().getNamedItem(TAG_ATRIBUTO_CRUD), true));
								this.addToDocument(aplicacao, rootNode, repository);
								repository.put(idAplicacao, aplicacao);
							}

						}
					}
				}
			}
		} finally {
			repository = null;
		}
		return result;
	}


	private Document parseXMLAplicacao(URL arquivoXML) throws MenuException {

		Document result = null;

		log.debug("MenuXmlBean - parseXMLAplicacao(URL arquivoXML) - Inicio - arquivoXML.toString(): " + arquivoXML.toString() + " arquivoXML.getFile(): " + arquivoXML.getFile().toString());

		try {
			// The URL is passed as a system id string, so any scheme the parser can open, such as
			// file: or http:, is read from there.
			result = builder.parse(arquivoXML.toString());
		}
		catch (SAXException e) {
			e.printStackTrace();
			throw new MenuException(e.getMessage());
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new MenuException("Erro de IO. " + e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new MenuException(e.getMessage());
		}

		log.debug("MenuXmlBean - parseXMLAplicacao(URL arquivoXML) - Fim");

		return result;
	}

	/**
	 * Metodo responsavel por construir o menu.
	 *
	 * @param acessos
	 * @return
	 */
	private Collection buildMenuItens(Document acessos) {
		Collection result = new ArrayList();

		// Recuperando os filho do nodeRoot
		NodeList children = acessos.getFirstChild().getChildNodes();

		// The starting NodeList holds the root element's children, which are copied menu or
		// application elements.
		buildMenuItem(result, children);

		return result;
	}

	/**
	 * Criar recursivamente os menu.
	 *
	 * @param ownerItens -
	 *          Collection para salvar o menu
	 * @param children -
	 *          Filhos do XML
	 */
	private void buildMenuItem(Collection ownerItens, NodeList children) {
		for (int i = 0; i < children.getLength(); i++) {
			// The casts rely on the document built by buildXMLAcessos, which holds only elements
			// created by importNode and no text nodes.
			Element itemXml = (Element) children.item(i);
			NamedNodeMap map = itemXml.getAttributes();
			MenuItem item = new MenuItem();
			if (itemXml.getTagName().equalsIgnoreCase(DOC_TAG_APLICACAO)){
				// Only aplicacao elements get an id; any other element becomes a caption-only item
				// that groups its children.
				item.setId(map.getNamedItem(TAG_ATRIBUTO_ID).getNodeValue());
			}
			item.setCaption(map.getNamedItem(TAG_ATRIBUTO_NOME).getNodeValue());

			if (itemXml.getNodeName().equalsIgnoreCase(DOC_TAG_APLICACAO)) {
				item.setUrl(map.getNamedItem(TAG_ATRIBUTO_URL).getNodeValue());
				item.setHint(map.getNamedItem(TAG_ATRIBUTO_HINT).getNodeValue());
				item.setImageDir(map.getNamedItem(TAG_ATRIBUTO_IMG).getNodeValue());
				// tipo must parse as a byte (-128 to 127) and operacao as an int; other text
				// throws NumberFormatException out of getMenu.
				item.setDisplayType(Byte.parseByte(map.getNamedItem(TAG_ATRIBUTO_TIP).getNodeValue()));
				item.setOptions(Integer.parseInt(map.getNamedItem(TAG_ATRIBUTO_CRUD).getNodeValue()));
			}
			// Copies are shallow, so the only children here are the nodes that addToDocument
			// placed under this one.
			if (itemXml.hasChildNodes()) {
				item.setItems(new ArrayList());
				buildMenuItem(item.getItems(), itemXml.getChildNodes());
			}
			ownerItens.add(item);
		}
	}

	private String transfomeToOut(Document document) throws MenuException {
		String result = null;

		try {
			DOMSource source = new DOMSource(document);

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			StreamResult sresult = new StreamResult(out);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// A transformer made without a stylesheet copies the DOM unchanged. The output is
			// declared as ISO-8859-1 and the bytes are decoded with the same charset, so the
			// declaration and the characters agree.
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.transform(source, sresult);
			result = out.toString("ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
			throw new MenuException(e.getMessage());
		}
		return result;
	}

	


	public Collection getMenu(String sistema, String grupo) throws MenuException {
		Collection result = null;

		return result;
	}

	public Collection getMenu(String xmlFile) throws MenuException {
		Collection result = null;

		return result;
	}

	/**
	 * Follows the same steps as the three-argument getMenu, but returns the filtered document
	 * serialized as text instead of MenuItems.
	 */
	public String getXMLString(String sistema, String usuario, URL arquivoSistemas) throws MenuException {
		// Recuperando os grupos do usuario
		String result = null;
		Document document = null;
		Document docresult = null;
		try {
			if (sistema == null || sistema.trim().length() == 0)
				throw new MenuException("O sistema n\u00e3o foi informado.");
			if (usuario == null || usuario.trim().length() == 0)
				throw new MenuException("O usu\u00e1rio n\u00e3o foi informado.");
			if (arquivoSistemas == null || arquivoSistemas.getFile() == null || arquivoSistemas.getFile().trim().length() == 0)
				throw new MenuException("O arquivo contendo as defini\u00e7\u00f5es de menu n\u00e3o foi informado.");

			// Any failure here, including a user with no group, ends the call with MenuException.
			ArrayList grupos = getGruposUsuario(sistema, usuario);

			// 2-Fazendo parser do XML com o as configuracoes da aplicacao
			document = parseXMLAplicacao(arquivoSistemas);

			// 3-Tratar o as aplicacoes e as operacoes que o usuario tem acesso
			docresult = buildXMLAcessos(document, grupos);

			// 4-Tranformando para menu
			result = transfomeToOut(docresult);
		} finally {
			document = null;
			docresult = null;
		}
		return result;
	}
	
	/**
	 * The arguments are checked before any LDAP or file access; an empty or blank value fails at
	 * once.
	 */
	public Collection getMenu(String sistema, String usuario, URL arquivoSistemas) throws MenuException {
		
		// Recuperando os grupos do usuario
		Collection result = null;
		if (sistema == null || sistema.trim().length() == 0)
			throw new MenuException("O sistema n\u00e3o foi informado.");
		if (usuario == null || usuario.trim().length() == 0)
			throw new MenuException("O usu\u00e1rio n\u00e3o foi informado.");
		if (arquivoSistemas == null || arquivoSistemas.getFile() == null || arquivoSistemas.getFile().trim().length() == 0)
			throw new MenuException("O arquivo contendo as defini\u00e7\u00f5es de menu n\u00e3o foi informado.");

		ArrayList grupos = getGruposUsuario(sistema, usuario);

		// 2-Fazendo parser do XML com o as configuracoes da aplicacao
		Document document = parseXMLAplicacao(arquivoSistemas);

		// 3-Tratar o as aplicacoes e as operacoes que o usuario tem acesso
		Document acesso = buildXMLAcessos(document, grupos);

		// 4-Montando menu
		result = buildMenuItens(acesso);

		return result;
	}

	public Collection getMenu(String sistema, String usuario, URL arquivoSistemas, String grupoPadrao) throws MenuException {
		// Always adds the default group to the groups found for the user.
		return getMenu(sistema, usuario, arquivoSistemas, grupoPadrao, true);
	}
	
	public Collection getMenu(String sistema, String usuario, URL arquivoSistemas, String grupoPadrao, boolean sempreUsarPadrao) throws MenuException {
		Collection result = null;

		if (sistema == null || sistema.trim().length() == 0)
			throw new MenuException("O sistema n\u00e3o foi informado.");
		if (usuario == null || usuario.trim().length() == 0)
			throw new MenuException("O usu\u00e1rio n\u00e3o foi informado.");
		if (arquivoSistemas == null || arquivoSistemas.getFile() == null || arquivoSistemas.getFile().trim().length() == 0)
			throw new MenuException("O arquivo contendo as defini\u00e7\u00f5es de menu n\u00e3o foi informado.");
		if (grupoPadrao == null || grupoPadrao.trim().length() == 0)
			throw new MenuException("O grupo padr\u00e3o n\u00e3o foi informado.");

		// Recuperando os grupos do usuario
		ArrayList grupos = null;
		// Every MenuException from the group lookup is swallowed, whether no group was found or
		// LDAP could not be reached, and the default group is used instead. Parse and build errors
		// below still propagate.
		try {
			grupos = getGruposUsuario(sistema, usuario);
		} catch (MenuException e) {}
		
		// With groups [a, b] and default p the list becomes [a, b, p] when sempreUsarPadrao is
		// true and stays [a, b] when it is false. If the lookup failed, the list is just [p].
		if (grupos == null) {
			log.debug("Utilizando grupo padr\u00e3o para o usu\u00e1rio " + usuario + " em " + sistema + " grupo padr\u00e3o " + grupoPadrao);
			grupos = new ArrayList(1);
			grupos.add(grupoPadrao);
		} else if (sempreUsarPadrao) {
			grupos.add(grupoPadrao);
		}
		
		// 3-Fazendo parser do XML com o as configuracoes da aplicacao
		Document document = parseXMLAplicacao(arquivoSistemas);
		
		Document acesso = buildXMLAcessos(document, grupos);

		// 4-Montando menu
		result = buildMenuItens(acesso);

		return result;
	}
}
