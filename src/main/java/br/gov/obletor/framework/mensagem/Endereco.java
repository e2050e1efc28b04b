/*
 * Serializable pair of an e-mail address and an optional display name, each validated when set.
 * Both constructors go through the setters, so an invalid value throws MalformedAddressException
 * before the object exists. The one-argument constructor leaves the name null. A name is rejected
 * if it contains a control character or a double quote. An address fails the same check, and it
 * also needs an '@' after the first position, something after the '@', and no spaces.
 */
package br.gov.obletor.framework.mensagem;

import java.io.Serializable;

public class Endereco implements Serializable {
	private String enderecoEmail;
	private String nome;


	public Endereco(String nome, String endereco) throws MalformedAddressException{
		
		this.setNome(nome);
		this.setEndereco(endereco);

	}
	public Endereco(String endereco) throws MalformedAddressException{
		this.setEndereco(endereco);
	}
	public String getEndereco(){
		return this.enderecoEmail;
	}
	public String getNome(){
		return this.nome;
	}
	public void setEndereco(String endereco)throws MalformedAddressException{
		if(this.validaEndereco(endereco))
			this.enderecoEmail = endereco;
		else{
			throw new MalformedAddressException("O endereço de email ["+ endereco +"] é inválido.");
		}
	}
	public void setNome(String nome)throws MalformedAddressException{
		if(this.validaNome(nome))
			this.nome = nome;
		else{
			throw new MalformedAddressException("O nome ["+ nome +"] é inválido.");	
		}
	}
	/**
	 * A null name makes length() throw, and the catch turns that into false, so setNome(null)
	 * throws MalformedAddressException.
	 */
	private boolean validaNome(String strNome){
		try{
			char ch;
		
			for (int i = 0; i < strNome.length(); i++) { 
				ch = strNome.charAt(i);
				// Rejects characters up to 0x1F, DEL (0x7F) and the double quote.
				if ((ch <= 0x001f || ch == 0x007f) ||
					(ch == '"')) {
							return false;
				}
			}
    		return true;
    		
		}catch(Exception e){
			return false;
		}
	}
	private boolean validaEndereco(String enderecoESP){
		int posicao;
		boolean resultado = false;
		try{
			posicao = enderecoESP.indexOf("@");
			if(posicao > 0){
				if(posicao != (enderecoESP.length()-1))
					if(enderecoESP.indexOf(" ") > -1)
						resultado = false;
					else
						resultado = true;
				else
					resultado = false;
			}else
				resultado = false;
			
    		
    		char ch;
    		for (int i = 0; i < enderecoESP.length(); i++) { 
    			ch = enderecoESP.charAt(i);
				if ((ch <= 0x001f || ch == 0x007f) ||
					(ch == '"')) {
						
						resultado = false;
						break;
					} 
			}
		}catch(Exception e){
			resultado = false;
		}
		return resultado;
	}
}
