// Stand-in for the physics library's box shape: keeps its half extents.
package com.feelingtouch.bullet.collision.collisionshapes;

public class BoxShape {
	public float halfX;
	public float halfY;
	public float halfZ;

	public BoxShape(float halfX, float halfY, float halfZ) {
		this.halfX = halfX;
		this.halfY = halfY;
		this.halfZ = halfZ;
	}
}
