/*
 * Holds a name and an image id as a serializable pair, through plain getters and setters.
 */
package org.pelrevik.eanmapp;

import java.io.Serializable;

public class Item implements Serializable {

	String ItemName;
	int imgId;

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

}
