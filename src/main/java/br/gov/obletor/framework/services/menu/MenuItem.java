/*
 * Plain serializable holder with no logic: each getter returns exactly what its setter stored,
 * with no checks or copies, so getItems hands back the same Collection that was set.
 */
package br.gov.obletor.framework.services.menu;

import java.io.Serializable;
import java.util.Collection;

/**
 * One menu entry: a menu, or an application with its url, hint, image, display type and
 * permitted operations. items holds the sub-entries of a menu.
 */
public class MenuItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String caption;
	/**
	 * ContainerExample prints url and options only when url is not null.
	 */
	private String url;
	private String hint;
	private String imageDir;
	private byte displayType;
	private int options;
	/**
	 * Raw type; null means no sub-entries, and ContainerExample recurses into it otherwise.
	 */
	private Collection items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getImageDir() {
		return imageDir;
	}

	public void setImageDir(String imageDir) {
		this.imageDir = imageDir;
	}

	public byte getDisplayType() {
		return displayType;
	}

	public void setDisplayType(byte displayType) {
		this.displayType = displayType;
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public Collection getItems() {
		return items;
	}

	public void setItems(Collection items) {
		this.items = items;
	}

}
