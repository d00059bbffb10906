// Stand-in for a set filled with suppliers until its values exist; only code no job reaches (DispatchTask 3) uses it.
package components;

import java.util.ArrayList;
import java.util.Collection;

public final class PendingSet {
    public Collection<Object> values;
    public final Collection<Object> providers = new ArrayList<>();
}
