/*
 * Immutable record of one process (name, pid, importance and a default flag), compared field by
 * field, hashed consistently with that comparison and printed in a readable form.
 */
package unnamed;

public final class ProcessDetails extends BaseProcessDetails {
    public final int importance;
    public final boolean defaultProcess;
    public final String processName;
    public final int pid;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseProcessDetails) {
            ProcessDetails other = (ProcessDetails) obj;
            String otherProcessName = other.processName;
            // processName must be non-null, since equals is called on it directly.
            if (this.processName.equals(otherProcessName) && this.pid == other.pid && this.importance == other.importance && this.defaultProcess == other.defaultProcess) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003; the
        // boolean adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        return (((((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003) ^ (true != this.defaultProcess ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
