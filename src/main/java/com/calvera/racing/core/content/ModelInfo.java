/*
 * One entry of ModelLoader: the name, resource id and lap length handed to the listener, and a
 * package-private loaded flag that ModelLoader sets and clears.
 */
package com.calvera.racing.core.content;

/**
 * A track's model: its name, its resource and its lap length.
 */
public class ModelInfo {
	public String name;
	public int resource;
	public int lapLength;
	boolean loaded;

	public ModelInfo(String name, int resource, int lapLength) {
		this.name = name;
		this.resource = resource;
		this.lapLength = lapLength;
	}
}
