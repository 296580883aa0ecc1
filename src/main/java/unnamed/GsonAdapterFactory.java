/*
 * Builds adapters for a reflected type. Both methods wrap the type in a TypeToken, ask the held
 * constructor source for an object constructor for that token, and pair the source with that
 * constructor. a yields an xi1, and b yields an sg1 without using its annotations or jsonAdapters.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonAdapterFactory extends ld0 {

	public final vi1 constructorConstructor;

	public GsonAdapterFactory(vi1 constructorConstructor) {
		this.constructorConstructor = constructorConstructor;
	}

	@Override
	public final md0 a(Type type) {
		TypeToken token = TypeToken.get(type);
		vi1 cc = constructorConstructor;
		ua4 objectConstructor = cc.d(token);
		return new xi1(cc, objectConstructor);
	}

	@Override
	public final md0 b(Type requestedType, Annotation[] annotations, h62 jsonAdapters) {
		TypeToken token = TypeToken.get(requestedType);
		vi1 cc = constructorConstructor;
		ua4 objectConstructor = cc.d(token);
		return new sg1(cc, objectConstructor);
	}
}
