// Stand-in for the GL device: a GL10 whose every call does nothing, for the start and the tests.
package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NullGL10 implements InvocationHandler {

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, new NullGL10());
	}

	/**
	 * Unlike a real GL10, nothing draws and glGet calls fill no arrays.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		// glGetError is the only call with a primitive answer: no error.
		return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
	}
}
