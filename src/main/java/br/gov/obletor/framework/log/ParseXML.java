/*
 * Collects the name attribute of each category element given to endElement, in the order they
 * arrive, and hands the names back as a String array through getLoggers.
 */
package br.gov.obletor.framework.log;

import br.gov.obletor.framework.util.TXMLParser;

import java.util.Properties;
import java.util.Stack;

class ParseXML extends TXMLParser {

      private Stack stackAppenders;

      public ParseXML() {
          this.stackAppenders = new Stack();
      }

      protected void endElement(String localName, Properties attribs) {

           if (localName.equals("category")) {
               stackAppenders.push(attribs.getProperty("name"));
           }
      }

      public String[] getLoggers() {
	      // Stack.toArray runs from the first push to the last, so the array follows document
	      // order; a category without a name gives a null entry.
	      Object[] obj = stackAppenders.toArray();
	      String[] sAppenders = new String[obj.length];

	      for (int i=0; i<obj.length; i++ ) {
                   sAppenders[i] = (String)obj[i];
              }

              return sAppenders;
      }

}
