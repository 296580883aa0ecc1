/*
 * Immutable value of six strings describing an application, with value equality, a matching hash
 * and a readable form. Fields a and b are dereferenced in equals and hashCode, so they must be
 * non-null; c to f may be null.
 */
package unnamed;

/**
 * Instances are only compared by content; the class is final, so no subclass changes that.
 */
public final class am extends of0 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;

    public am(
            String identifier,
            String version,
            String displayVersion,
            String installationUuid,
            String developmentPlatform,
            String developmentPlatformVersion) {
        this.a = identifier;
        this.b = version;
        this.c = displayVersion;
        this.d = installationUuid;
        this.e = developmentPlatform;
        this.f = developmentPlatformVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any of0 is cast to am before its fields are compared, which leaves equality symmetric
        // only among am instances.
        if (o instanceof of0) {
            am that = (am) ((of0) o);
            if (a.equals(that.a) && b.equals(that.b)) {
                String prevDisplayVersion = c;
                String newDisplayVersion = that.c;
                // Null-safe comparison: two nulls are equal, a null and a string are not; the same
                // holds for d, e and f below.
                if (prevDisplayVersion == null
                        ? newDisplayVersion == null
                        : prevDisplayVersion.equals(newDisplayVersion)) {
                    String prevInstallationUuid = d;
                    String newInstallationUuid = that.d;
                    if (prevInstallationUuid == null
                            ? newInstallationUuid == null
                            : prevInstallationUuid.equals(newInstallationUuid)) {
                        String prevDevelopmentPlatform = e;
                        String newDevelopmentPlatform = that.e;
                        if (prevDevelopmentPlatform == null
                                ? newDevelopmentPlatform == null
                                : prevDevelopmentPlatform.equals(newDevelopmentPlatform)) {
                            String prevDevelopmentPlatformVersion = f;
                            String newDevelopmentPlatformVersion = that.f;
                            if (prevDevelopmentPlatformVersion == null
                                    ? newDevelopmentPlatformVersion == null
                                    : prevDevelopmentPlatformVersion.equals(
                                            newDevelopmentPlatformVersion)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any field differs or o is not an of0.
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed by multiplying then XORing its hash, so field order matters; null
        // fields add 0.
        int h = 1;
        h *= 1000003;
        h ^= a.hashCode();
        h *= 1000003;
        h ^= b.hashCode();
        h *= 1000003;
        h ^= (c == null) ? 0 : c.hashCode();
        h *= -721379959;
        h ^= (d == null) ? 0 : d.hashCode();
        h *= 1000003;
        h ^= (e == null) ? 0 : e.hashCode();
        h *= 1000003;
        h ^= (f == null) ? 0 : f.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The organization entry always prints null since no such field is kept.
        return "Application{"
                + "identifier="
                + a
                + ", version="
                + b
                + ", displayVersion="
                + c
                + ", organization="
                + null
                + ", installationUuid="
                + d
                + ", developmentPlatform="
                + e
                + ", developmentPlatformVersion="
                + f
                + "}";
    }
}
