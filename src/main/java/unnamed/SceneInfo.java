/*
 * Wraps one SceneModel as a StateEntry with value semantics. Equality needs the exact same class
 * and equal scenes, compared null-safely, and toString shows the scene.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** A scene and it's info designed for state representation. */
public final class SceneInfo extends StateEntry {
    /** The scene of the info. */
    public final SceneModel scene;


    public SceneInfo(SceneModel scene) {
        this.scene = scene;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SceneInfo.class == obj.getClass()) {
            SceneInfo other = (SceneInfo) obj;
            return Intrinsics.areEqual(this.scene, other.scene);
        } else {
            return false;
        }
    }


    public int hashCode() {
        // Throws NullPointerException when scene is null, although equals accepts a null scene.
        return this.scene.hashCode();
    }


    public String toString() {
        return "SceneInfo(scene=" + this.scene + ")";
    }
}
