// Stand-in for the 3D renderer's model data. It keeps the file it was read from; the stand-in
// reads no geometry, so the model's size is empty.
package com.feelingtouch.glengine3d.opengl.model;

public class ModelData {
	public String file;
	public float width;
	public float height;
	public float depth;

	public ModelData(String file) {
		this.file = file;
	}

	public float a() {
		return width;
	}

	public float b() {
		return height;
	}

	public float c() {
		return depth;
	}
}
