package br.gov.obletor.j2ee;

public class JNDINames
{
  // Private constructor to prevent instantiation.

  private JNDINames()
  {
  }

  
  /**
   * Looked up in the component environment, so it must match the reference declared for the
   * component.
   */
  public static final String SOCKET_CICS_CONNECT = "java:comp/env/ejb/JCicsDirectBean";
  
}
