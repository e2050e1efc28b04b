/*
 * Builds and parses the fixed-layout byte messages sent to and read from a remote program over a
 * pair of streams. Two byte buffers hold the protocol state: a login header and a data header,
 * whose fields the setters write at fixed offsets through replace and the getters read back as
 * substrings. A login round trip (envieLogin, then readMensagemLogin) moves the session key from
 * the login reply into the data header. A data round trip (envie, then readMensagemDados) sends
 * both headers plus the payload, then reads a 128-byte header, a 5- or 6-digit length and that
 * many data bytes.
 */
package br.gov.obletor.util.jcicsconnect;

import br.gov.obletor.framework.connectors.cics.MensagemCicsCreateException;
import br.gov.obletor.framework.util.string.Strings;
import br.gov.obletor.seguranca.LoginException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class MensagemCics implements Serializable
{
	/**
	 * Bytes of data header read per reply, and the size of the reusable return buffer used for
	 * replies that fit in it.
	 */
	private static final int TAMANHO_DADOS = 128;
	private byte[] dadosEnvio;
	/**
	 * Set only when a reply is longer than 128 bytes; null otherwise, and the default buffer holds
	 * the data instead.
	 */
	private byte[] dadosRetorno = null;
	private byte[] dadosRetornoDefault = new byte[TAMANHO_DADOS];

	private String nomeMaquina;
	private String ip;
	private int numPorta;
	private String nomeServidor;

	/**
	 * Byte 0 is the 'S'/'N' logged-in flag; setters overwrite the other fields in place, and
	 * readMensagemLogin replaces the whole content with the reply.
	 */
	private byte[] cabecalhoLogin = "N0000000000                              00000000              1N"
			.getBytes();
	private byte[] cabecalhoDados = "00000000        1    0000000                                                                              0000                  00000x"
			.getBytes();
	/**
	 * The 128 header bytes plus the 5-digit payload length written at 128 to 132.
	 */
	private static final int TAMANHOENVIO = 133;
	private static final int POS_PREFIXOLOGIN = 15;
	private static final int POS_PREFIXODADOS1 = 17;
	private static final int POS_PREFIXODADOS2 = 19;
	private static final int POS_LOGADO = 0;
	private static final int POS_TRANSID = 11;
	private static final int POS_TAMANHO_ENVIO = 128;
	private static final int POS_USERNAME = 17;
	private static final int POS_USERPWD = 25;
	private static final int POS_NEWUSERPWD = 33;
	private static final int POS_IP = 49;
	private static final int POS_PROGRAMA = 8;
	private static final int POS_TIPOPROGRAMA = 16;
	private static final int POS_MSGERRO = 28;
	private static final int TAMANHO_ERRO = 78;
	private static final int POS_FILLER = 110;
	private static final int POS_KEYSESSION1 = 0;
	private static final int POS_KEYSESSION2 = 41;
	private static final int POS_CLONEID = 118;
	private static final int POS_CODRETORNO = 1;
	private static final int POS_RESP = 3;
	private static final int POS_RESP2 = 7;
	private static final int POS_ERROCICS = 21;
	private static final int POS_COMPLEMENTOERRO = 24;
	private static final int POS_CODSQL = 106;
	private static final int POS_MSG = 28;

	public MensagemCics()
	{
		this.ip = " ";
		this.nomeMaquina = " ";
	}

	/**
	 * Any parse failure, such as too few tokens or a non-numeric port, is rethrown as
	 * MensagemCicsCreateException.
	 */
	public MensagemCics(String msgHeader) throws MensagemCicsCreateException
	{
		try
		{
			setMsgHeader(msgHeader);
		}
		catch (Exception e)
		{
			throw new MensagemCicsCreateException("Header inválido. "
					+ e.toString());
		}
	}

	public MensagemCics(HttpServletRequest request,
			HttpServletResponse response) throws MensagemCicsCreateException
	{
		String addr = null;
		String machine = "unknow";
		if (request != null && response != null)
		{
			// The Proxy-ip header takes precedence over the socket address; a present but empty
			// address is rejected.
			addr = request.getHeader("Proxy-ip");
			if (addr == null)
				addr = request.getRemoteAddr();

			if ("".equals(addr))
				throw new MensagemCicsCreateException(
						"HttpServletRequest sem IP.");
			setIp(addr);
			setNomeMaquina(machine);
		}
		else
			throw new MensagemCicsCreateException("Objetos inválidos.");

	}

	public String getMsgHeader()
	{
		return new String(cabecalhoLogin) + "," + getIp() + ","
				+ getNomeMaquina() + "," + getNumPorta() + ","
				+ getNomeServidor() + "," + getKeySession1();
	}

	/**
	 * Tokens are read in the order getMsgHeader writes them. StringTokenizer skips empty fields,
	 * so "a,,b" shifts every later value one place left.
	 */
	private void setMsgHeader(String header)
	{
		StringTokenizer st = new StringTokenizer(header, ",");
		cabecalhoLogin = st.nextToken().getBytes();
		setIp(st.nextToken());
		setNomeMaquina(st.nextToken());
		setNumPorta(Integer.parseInt(st.nextToken()));
		setNomeServidor(st.nextToken());
		// Copies the prefix from the restored login header into the data header at offset 17, so
		// both headers carry the same prefix.
		setPrefix(getPrefix());
		// The session token is written as given, so its length decides how many leading bytes
		// change.
		replace(cabecalhoDados, POS_KEYSESSION1, st.nextToken());
	}

	protected void envie(OutputStream out) throws IOException
	{
		out.write(cabecalhoLogin);
		// IP and machine name are written on every send at 28 and 43, inside the range
		// getMensagemErro reads (28 to 105). Any error text left from an earlier reply is
		// therefore overwritten there.
		replace(cabecalhoDados, POS_MSG, Strings.padR(getIp(), 15));
		replace(cabecalhoDados, 43,
				Strings.padR(getNomeMaquina(), 15));
		out.write(cabecalhoDados, 0, TAMANHOENVIO);
		out.write(dadosEnvio);
		out.flush();

	}

	/**
	 * The flag byte is always sent as 'N', whatever getEstaLogado reported before.
	 */
	protected void envieLogin(OutputStream out) throws IOException
	{
		cabecalhoLogin[POS_LOGADO] = (byte) 'N';
		out.write(cabecalhoLogin);
		out.write(cabecalhoDados, 0, TAMANHOENVIO);
		out.flush();
	}

	protected void readMensagemDados(InputStream in) throws IOException,
			LeMensagemException, ExecuteException
	{
		// Only bytes 0 to 127 are filled here; the length field at 128 is read separately below.
		readMensagem(in, cabecalhoDados, POS_KEYSESSION1, TAMANHO_DADOS);
		try
		{
			if (houveErro())
				throw new ExecuteException(getErroCics(),
						getComplementoErroCics(), getCodSql(), getResp(),
						getResp2(), getMsgError());
		}
		catch (StringIndexOutOfBoundsException e)
		{
			throw new LeMensagemException("Retorno de dados inválido. "
					+ e.toString());
		}

		char tipo = getTipoPrograma();
		byte tamDados[];
		// Program types '3' and '5' use a 6-digit length, all others 5 digits, matching
		// getTamanhoDados.
		if (tipo == '3' || tipo == '5')
			tamDados = "000000".getBytes();
		else
			tamDados = "00000".getBytes();
		readMensagem(in, tamDados, 0, tamDados.length);
		// Stores the digits in the header, so getTamanhoDados and getDadosRetorno read the length
		// from there.
		replace(cabecalhoDados, POS_TAMANHO_ENVIO, new String(tamDados));
		try
		{
			int tamanhoDados = getTamanhoDados();
			byte[] dados;
			// For example, "00040" reads 40 bytes into the 128-byte default buffer, while "00300"
			// allocates a new 300-byte array.
			if (tamanhoDados > dadosRetornoDefault.length)
			{
				dadosRetorno = new byte[tamanhoDados];
				dados = dadosRetorno;
			}
			else
			{
				dadosRetorno = null;
				dados = dadosRetornoDefault;
			}
			readMensagem(in, dados, 0, tamanhoDados);
		}
		catch (NumberFormatException e)
		{
			if (!houveErro())
			{
				throw new LeMensagemException(e.getMessage());
			}
		}
		if (houveErro())
		{
			throw new ExecuteException(getErroCics(), getComplementoErroCics(),
					getCodSql(), getResp(), getResp2(), getMsgError());
		}
	}

	private String getMsgError()
	{
		return getMensagemErro();
	}

	protected void readMensagemLogin(InputStream in) throws IOException,
			LoginException, LeMensagemException
	{
		// Reads exactly cabecalhoLogin.length bytes, replacing the login header with the reply.
		readMensagem(in, cabecalhoLogin);
		// The 8-byte session key at offset 41 of the reply becomes the first 8 bytes of the data
		// header, which the next envie sends.
		replace(cabecalhoDados, 0, getKeySession2());
		// Resets the data header's 3-byte error code to zeros.
		replace(cabecalhoDados, POS_ERROCICS, "000");
		if (houveErro())
			throw new LeMensagemException(getErroCics(),
					getComplementoErroCics(), getCodSql(), getResp(),
					getResp2(), getMensagemErro());
	}

	private void readMensagem(InputStream in, byte[] buffer)
			throws IOException
	{
		readMensagem(in, buffer, 0, buffer.length);
	}

	// Lê até completar o tamanho pedido; um fluxo que termina antes disso é um erro de leitura
	private void readMensagem(InputStream in, byte[] buffer, int posInicio,
			int tamanho) throws IOException
	{
		int totalLido = 0;
		int lidos = 0;
		while (totalLido < tamanho)
		{
			lidos = in.read(buffer, totalLido, tamanho - totalLido);
			if (lidos > 0)
			{
				totalLido += lidos;
			}
			else
				throw new EOFException("Resposta incompleta: " + totalLido + " de " + tamanho + " bytes.");
		}
	}


	public boolean getEstaLogado()
	{
		return cabecalhoLogin[POS_LOGADO] == 'S';
	}

	protected void setEstaLogado(boolean value)
	{
		String newValue;
		if (value)
			newValue = "S";
		else
			newValue = "N";
		replace(cabecalhoLogin, POS_LOGADO, newValue);
	}

	/**
	 * Writes each char's low byte from posIniBuf on and stops at the buffer end. For example, a
	 * 10-byte buffer with posIniBuf 8 and "ABCD" receives only 'A' and 'B'.
	 */
	private void replace(byte[] buffer, int posIniBuf, String valor)
	{
		int tamanho = valor.length();
		int posFinal = tamanho + posIniBuf;
		if (posFinal > buffer.length)
			posFinal = buffer.length;
		for (int i = posIniBuf; i < posFinal; i++)
			buffer[i] = (byte) valor.charAt(i - posIniBuf);
	}

	public void setTransId(String value)
	{
		replace(cabecalhoLogin, POS_TRANSID, Strings.padR(value.toUpperCase(), 4));
	}

	public void setCloneId(String value)
	{
		replace(cabecalhoDados, POS_CLONEID, Strings.padR(value.toUpperCase(), 8));
	}

	public String getCloneId()
	{
		return new String(cabecalhoDados, POS_CLONEID, 8);
	}

	public void setPrefix(String value)
	{
		String prefixo = Strings.padR(value.toUpperCase(), 2);
		replace(cabecalhoLogin, POS_PREFIXOLOGIN, prefixo);
		replace(cabecalhoDados, POS_PREFIXODADOS1, prefixo);
	}

	public void setNovoPrefixo(String value)
	{
		String prefixo = Strings.padR(value.toUpperCase(), 2);
		replace(cabecalhoDados, POS_PREFIXODADOS2, prefixo);
	}

	/**
	 * Pads before upper-casing; the password setters below follow the same order.
	 */
	public void setUserName(String value)
	{
		replace(cabecalhoLogin, POS_USERNAME, Strings.padR(value, 8).toUpperCase());
	}

	public void setPassword(String value)
	{
		replace(cabecalhoLogin, POS_USERPWD, Strings.padR(value, 8).toUpperCase());
	}

	public void setNewPassword(String value)
	{
		replace(cabecalhoLogin, POS_NEWUSERPWD, Strings.padR(value, 8).toUpperCase());
	}

	public void setIp(String value)
	{
		this.ip = value;
		replace(cabecalhoLogin, POS_IP, Strings.padR(value, 15));
	}

	public void setProgramName(String value)
	{
		replace(cabecalhoDados, POS_PROGRAMA, Strings.padR(value, 8).toUpperCase());
	}

	public void setTipoPrograma(char value)
	{
		cabecalhoDados[POS_TIPOPROGRAMA] = (byte) value;
	}

	public void setMensagemErro(String value)
	{
		replace(cabecalhoDados, POS_MSGERRO, Strings.padR(value, TAMANHO_ERRO));
	}

	public void setFiller(String value)
	{
		replace(cabecalhoDados, POS_FILLER, Strings.padR(value, 18));
	}

	/**
	 * Always writes 5 digits, even when the program type reads a 6-digit length.
	 */
	private void setTamanhodadosEnvio(int tamanho)
	{
		replace(cabecalhoDados, POS_TAMANHO_ENVIO, Strings.intToStrZero(
				tamanho, 5));
	}

	public void setDadosEnvio(String dados)
	{
		
		try
		{
			setDadosEnvio(dados.getBytes("ISO-8859-1"));
		}
		catch (UnsupportedEncodingException x)
		{
			throw new RuntimeException("Enconding ISO-8859-1 não suportado na plataforma o que é pré-requisto para o IBM",x);
		}
	}

	/**
	 * Keeps the caller's array itself. The header length is fixed at this call, so a null array
	 * fails here on length.
	 */
	public void setDadosEnvio(byte[] dados)
	{
		this.dadosEnvio = dados;
		setTamanhodadosEnvio(dadosEnvio.length);
	}

	protected void setKeySession1(String session)
	{
		replace(cabecalhoDados, POS_KEYSESSION1, Strings.padR(session, 8));
	}

	public byte[] getDadosEnvio()
	{
		return this.dadosEnvio;
	}

	public String getTransId()
	{
		return new String(cabecalhoLogin, POS_TRANSID, 4);
	}

	public String getPrefix()
	{
		return new String(cabecalhoLogin, POS_PREFIXOLOGIN, 2);
	}

	public String getNovoPrefixo()
	{
		return new String(cabecalhoDados, POS_PREFIXODADOS2, 2);
	}

	public String getUserName()
	{
		return new String(cabecalhoLogin, POS_USERNAME, 8);
	}

	public String getPassword()
	{
		return new String(cabecalhoLogin, POS_USERPWD, 8);
	}

	public String getProgramName()
	{
		return new String(cabecalhoDados, POS_PROGRAMA, 8);
	}

	public char getTipoPrograma()
	{
		return (char) cabecalhoDados[POS_TIPOPROGRAMA];
	}

	public String getMensagemErro()
	{
		return new String(cabecalhoDados, POS_MSGERRO, TAMANHO_ERRO, StandardCharsets.ISO_8859_1);
	}

	protected String getKeySession1()
	{
		return new String(cabecalhoDados, POS_KEYSESSION1, 8);
	}

	private String getKeySession2()
	{
		return new String(cabecalhoLogin, POS_KEYSESSION2, 8);
	}

	public String getCodRetorno()
	{
		return new String(cabecalhoLogin, POS_CODRETORNO, 2);
	}

	public String getResp()
	{
		return new String(cabecalhoLogin, POS_RESP, 4);
	}

	public String getResp2()
	{
		return new String(cabecalhoLogin, POS_RESP2, 4);
	}

	/**
	 * Reports an error when any of the 3 bytes at offset 21 is neither '0' nor a space. "000" and
	 * "   " mean no error, "012" means an error. The arrays allow more ranges, but only one is
	 * listed.
	 */
	protected boolean houveErro() throws StringIndexOutOfBoundsException
	{
		int posIni[] = { POS_ERROCICS };
		int tamanho[] = { 3 };
		for (int j = 0; j < posIni.length; j++)
		{
			for (int i = posIni[j]; i < posIni[j] + tamanho[j]; i++)
			{
				if (!(cabecalhoDados[i] == '0' || cabecalhoDados[i] == ' '))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns -1 when the field is blank or not numeric, since trim then leaves a value parseInt
	 * rejects.
	 */
	public int getErroCics()
	{
		try
		{
			return Integer.parseInt(new String(cabecalhoDados, POS_ERROCICS, 3).trim());
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	public String getComplementoErroCics()
	{
		return new String(cabecalhoDados, POS_COMPLEMENTOERRO, 4).trim();
	}

	/**
	 * Returns 0 when the field is blank or not numeric.
	 */
	public int getCodSql()
	{
		try
		{
			return Integer.parseInt(new String(cabecalhoDados, POS_CODSQL, 4).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Decodes as ISO-8859-1. Small replies are sliced from the default buffer using the length
	 * stored in the header.
	 */
	public String getDadosRetorno()
	{
		if (dadosRetorno != null)
		{
			try
			{
				return new String(dadosRetorno,"ISO-8859-1");
			}
			catch (UnsupportedEncodingException ex)
			{
				throw new RuntimeException("Enconding ISO não encontrado", ex);
			}
		}
		else
		{
			return new String(dadosRetornoDefault, 0, getTamanhoDados(), StandardCharsets.ISO_8859_1);
		}
	}

	/**
	 * With isClear true the large-reply array is dropped, so later calls read the default buffer.
	 */
	public String getDadosRetorno(boolean isClear)
	{
		String msg = 	getDadosRetorno();
		if (isClear)
			dadosRetorno = null;
		return msg;
	}

	/**
	 * The field starts at 128 and is 6 digits for types '3'/'5', else 5; "00040" gives 40.
	 * Non-digit content throws NumberFormatException.
	 */
	private int getTamanhoDados()
	{
		char tipo = getTipoPrograma();
		String tamanhos;
		if (tipo == '3' || tipo == '5')
		{
			tamanhos = new String(cabecalhoDados, POS_TAMANHO_ENVIO, 6);
		}
		else
		{
			tamanhos = new String(cabecalhoDados, POS_TAMANHO_ENVIO, 5);
		}
		return Integer.parseInt(tamanhos);
	}

	public String getIp()
	{
		return ip;
	}

	public String getNomeMaquina()
	{
		return nomeMaquina;
	}

	public void setNomeMaquina(String string)
	{
		nomeMaquina = string;
	}

	public String getNomeServidor()
	{
		return nomeServidor;
	}

	public int getNumPorta()
	{
		return this.numPorta;
	}

	public void setNomeServidor(String string)
	{
		nomeServidor = string;
	}

	public void setNumPorta(int i)
	{
		numPorta = i;
	}
}
