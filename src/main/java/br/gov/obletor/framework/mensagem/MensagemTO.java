/*
 * Serializable e-mail message holding a sender, a reply-to address, a subject, a body, attachment
 * references and three recipient lists chosen by the TipoEndereco constants. The add methods
 * allocate a larger array and copy into it. The set methods replace a list with the given array
 * reference. The String overloads wrap the value in an Endereco, so they throw
 * MalformedAddressException for an invalid address.
 */
package br.gov.obletor.framework.mensagem;

import java.io.Serializable;

public class MensagemTO implements Serializable {
	private Endereco enderecoOrigem;
	private String[] anexo;
	/**
	 * Recipient lists start as empty arrays so the add methods can copy them without null checks;
	 * a null later passed to setDestinos would make the next add on that list throw.
	 */
	private Endereco[] recipientTO = new Endereco[0];
	private Endereco[] recipientCC = new Endereco[0];
	private Endereco[] recipientBCC = new Endereco[0];
	private Endereco enderecoResposta;

	private String assunto, textoMensagem;


	public MensagemTO() {
		anexo = new String[0];
	}
	
	/**
	 * Stores the path with a "file:" prefix, so /tmp/a.pdf becomes file:/tmp/a.pdf; each call
	 * copies the whole array to grow it by one.
	 */
	public void addAnexo(String path) {
		String tmp[] = new String[anexo.length + 1];
		for (int i = 0; i < anexo.length; i++) {
			tmp[i] = anexo[i];
		}
		tmp[tmp.length - 1] = "file:" + path;
		anexo = tmp;
	}

	public void addAnexo(String host, String userName, String senha, String path) {
		String tmp[] = new String[anexo.length + 1];
		for (int i = 0; i < anexo.length; i++) {
			tmp[i] = anexo[i];
		}
		tmp[tmp.length - 1] = "ftp://" + userName + ":" + senha + "@" + host + path;
		anexo = tmp;
	}

	/**
	 * Returns the internal array itself, so changes made through it alter this message.
	 */
	public String[] getAnexos() {
		return this.anexo;
	}

	/**
	 * Wraps the single address in a one-element array and delegates to addDestinos.
	 */
	public void addDestino(int tipo, Endereco enderecoEmail) {
		Endereco tempAddr[] = new Endereco[1];
		tempAddr[0] = enderecoEmail;
		this.addDestinos(tipo, tempAddr);

	}
	public void addDestino(int tipo, String enderecoEmail) throws MalformedAddressException {
		this.addDestino(tipo, new Endereco(enderecoEmail));
	}

	/**
	 * Each matching branch returns early; a tipo other than TO, CC or BCC changes nothing.
	 */
	public void addDestinos(int tipo, Endereco addresses[]) {
		if (tipo == TipoEndereco.TO) {
			this.recipientTO = addArray(TipoEndereco.TO, this.recipientTO, addresses);
			return;
		}
		if (tipo == TipoEndereco.CC) {
			this.recipientCC = addArray(TipoEndereco.CC, this.recipientCC, addresses);
			return;
		}
		if (tipo == TipoEndereco.BCC) {
			this.recipientBCC = addArray(TipoEndereco.BCC, this.recipientBCC, addresses);
		}
	}
	/**
	 * Copies the current entries first, then the added ones starting at offset i. For example,
	 * current length 2 and added length 3 give a 5-slot array with the new entries in slots 2 to
	 * 4.
	 */
	private Endereco[] addArray(int tipo, Endereco currentArray[], Endereco addedArray[]) {
		Endereco tempAddr[] = new Endereco[currentArray.length + addedArray.length];
		int i;
		for (i = 0; i < currentArray.length; i++)
			tempAddr[i] = currentArray[i];
		for (int j = i; j < (addedArray.length + i); j++)
			tempAddr[j] = addedArray[j-i];
		return tempAddr;
	}
	public void setEnderecoResposta(Endereco replyToAddress) {
		this.enderecoResposta = replyToAddress;
	}

	public void setEnderecoResposta(String replyToAddress) throws MalformedAddressException {
		this.setEnderecoResposta(new Endereco(replyToAddress));
	}


	public Endereco getEnderecoResposta() {
		return this.enderecoResposta;
	}

	/**
	 * Any tipo other than TO or CC, including invalid values, returns the BCC list, whereas
	 * addDestinos and setDestinos ignore unknown values.
	 */
	public Endereco[] getDestinos(int tipo) {
		if (tipo == TipoEndereco.TO)
			return this.recipientTO;
		if (tipo == TipoEndereco.CC)
			return this.recipientCC;
		else
			return this.recipientBCC;
	}
	/**
	 * Same as getDestinos(TipoEndereco.TO).
	 */
	public Endereco[] getDestinos() {
		return this.recipientTO;
	}

	public Endereco getEnderecoOrigem() {
		return this.enderecoOrigem;
	}

	public String getAssunto() {
		return this.assunto;
	}

	public String getTextoMensagem() {
		return this.textoMensagem;
	}
	public void setEnderecoOrigem(Endereco enderecoOrigem) {
		this.enderecoOrigem = enderecoOrigem;
	}

	public void setEnderecoOrigem(String enderecoOrigem) throws MalformedAddressException {
		this.enderecoOrigem = new Endereco(enderecoOrigem);
	}

	public void setEnderecoOrigem(String nome, String enderecoOrigem) throws MalformedAddressException {
		this.enderecoOrigem = new Endereco(nome, enderecoOrigem);
	}

	/**
	 * Replaces the chosen list with a one-element array; an unknown tipo changes nothing.
	 */
	public void setDestino(int tipo, Endereco endereco) {
		Endereco tempAddr[] = new Endereco[1];
		tempAddr[0] = endereco;
		this.setDestinos(tipo, tempAddr);
	}

	public void setDestino(Endereco endereco) {
		Endereco tempAddr[] = new Endereco[1];
		tempAddr[0] = endereco;
		this.setDestinos(tempAddr);
	}
	public void setDestino(String endereco) throws MalformedAddressException {

		this.setDestino(new Endereco(endereco));
	}

	/**
	 * Stores the caller's array reference rather than a copy, so later changes to that array show
	 * through.
	 */
	public void setDestinos(int tipo, Endereco enderecos[]) {
		if (tipo == TipoEndereco.TO)
			this.recipientTO = enderecos;
		else if (tipo == TipoEndereco.CC)
			this.recipientCC = enderecos;
		else if (tipo == TipoEndereco.BCC)
			this.recipientBCC = enderecos;
	}

	public void setDestinos(Endereco enderecos[]) {
		this.recipientTO = enderecos;
	}

	/**
	 * A null subject is stored as a single space, so once this setter has run, getAssunto does not
	 * return null.
	 */
	public void setAssunto(String assunto) {
		this.assunto = assunto;
		if (this.assunto == null)
			this.assunto = " ";
	}

	/**
	 * A null body is likewise stored as a single space.
	 */
	public void setTextoMensagem(String msgText) {
		this.textoMensagem = msgText;
		if (this.textoMensagem == null)
			this.textoMensagem = " ";
	}

}
