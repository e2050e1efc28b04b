/*
 * Wraps a log4j Logger behind the Log interface. Each level method asks the logger whether that
 * level is enabled before forwarding the message, with or without a Throwable. The auditar methods
 * write at WARN with no such check, and the longer forms put the user, IP and machine in front of
 * the message; when no user is passed, the stored usuario is used.
 */
package br.gov.obletor.framework.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Log4jLogger implements Log {
      private Logger      log;
      private String      usuario;
      private String      className;

      /**
       * Looks the logger up by name through Logger.getLogger and keeps that name as className.
       * usuario starts empty, so the three-argument auditar writes a line that starts with a
       * space.
       */
      public Log4jLogger(String objLog) {
           this.log = Logger.getLogger(objLog);
           this.className = this.log.getName();
           this.usuario = "";
      }

      /**
       * Uses the given logger as it is; className is not assigned here, so getClassName returns
       * null for objects built this way.
       */
      public Log4jLogger(Logger objLog, String user) {
           this.log = objLog;
           this.usuario = user;
      }

      public void info(Object msg) {
           if (log.isInfoEnabled())
              log.info(msg);
      }

      public void debug(Object msg) {
           if (log.isDebugEnabled())
              log.debug(msg);
      }

      public void warn(Object msg) {
          if (log.isEnabledFor(Level.WARN))
             log.warn(msg);
      }

      public void error(Object msg) {
           if (log.isEnabledFor(Level.ERROR))
              log.error(msg);
      }

      public void auditar(Object msg) {
           log.warn(msg);
      }

      /**
       * Passes the user held in usuario, as set by a constructor or setUsuario.
       */
      public void auditar(Object msg, String ip, String maquina) {
           auditar(msg, ip, maquina, this.usuario);
      }

      /**
       * Joins user, ip, machine and msg with single spaces: user u1, ip ip1, machine pc01 and msg
       * login give "u1 ip1 pc01 login". A null user throws NullPointerException from the
       * StringBuffer constructor.
       */
      public void auditar(Object msg, String ip, String maquina, String user) {
           StringBuffer sb = new StringBuffer(user);
           sb.append(" ").append(ip).append(" ").append(maquina).append(" ").append(msg);

           log.warn(sb.toString());
      }

      public void fatal(Object msg) {
           if (log.isEnabledFor(Level.FATAL))
              log.fatal(msg);
      }

      public void info(Object msg, Throwable exception) {
           if (log.isInfoEnabled())
              log.info(msg, exception);
      }

      public void debug(Object msg, Throwable exception) {
           if (log.isDebugEnabled())
              log.debug(msg, exception);
      }

      public void warn(Object msg, Throwable exception) {
           if (log.isEnabledFor(Level.WARN))
               log.warn(msg, exception);
      }

      public void error(Object msg, Throwable exception) {
           if (log.isEnabledFor(Level.ERROR))
               log.error(msg, exception);
      }

      public void fatal(Object msg, Throwable exception) {
           if (log.isEnabledFor(Level.FATAL))
              log.fatal(msg, exception);
      }

      public String getUsuario() {
           return usuario;
      }

      public void setUsuario(String value) {
           this.usuario = value;
      }
      
      public String getClassName() {
          return className;
      }

}
