package br.gov.obletor.framework.services.menu;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of the validating menu parser: a file that breaks its DTD fails the parse, and
 * warnings are ignored.
 */
public class MenuXMLErroParse implements ErrorHandler {

	public void warning(SAXParseException exception) throws SAXException {
	}

	public void error(SAXParseException exception) throws SAXException {
		throw exception;
	}

	public void fatalError(SAXParseException exception) throws SAXException {
		throw exception;
	}

}
