// Stand-in for the physics library: no simulation, only the bodies the game asks for.
package com.feelingtouch.bullet;

import com.feelingtouch.bullet.collision.collisionshapes.BoxShape;

public class Bullet {

	public static PhyscisObject createPhysicsObject(BoxShape shape, float mass, Object motionState) {
		return new PhyscisObject(shape, mass, motionState);
	}
}
