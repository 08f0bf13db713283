// Stand-in for the physics library's rigid body: keeps its shape and mass.
package com.feelingtouch.bullet;

import com.feelingtouch.bullet.collision.collisionshapes.BoxShape;

public class PhyscisObject {
	public BoxShape shape;
	public float mass;
	public Object motionState;

	PhyscisObject(BoxShape shape, float mass, Object motionState) {
		this.shape = shape;
		this.mass = mass;
		this.motionState = motionState;
	}
}
