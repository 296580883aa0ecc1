/*
 * Runs a query string against the database handle through DatabaseCalls.perform with a QueryBlock
 * and returns the resulting list.
 */
package unnamed;

import java.util.List;

public final class QueryRepository {
   public final DatabaseHandle source;
   public final QueryCache cache = new QueryCache((byte) 1);

   public QueryRepository(DatabaseHandle source) {
      super();
      this.source = source;
   }

   public final List query(String xpath) {
      // A null string fails here before any database call is made.
      xpath.getClass();
      return (List) DatabaseCalls.perform(this.source, true, false, new QueryBlock(xpath, (byte) 0));
   }
}
