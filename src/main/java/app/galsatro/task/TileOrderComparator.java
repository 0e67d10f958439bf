/*
 * Orders tile objects by one integer key built from their world coordinates; BogTask uses it to
 * sort bog tiles before laying them on its grid. compare casts both arguments to TileObject and
 * delegates to compareTiles, so any other element type throws ClassCastException.
 */
package app.galsatro.task;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileOrderComparator implements Comparator {
   private static int[] constants;
   final BogTask task;

   private static void initConstants() {
      constants = new int[1];
      constants[0] = 10;
   }

   static {
      initConstants();
   }

   // Sort key weights descending world Y above ascending world X
   public int compareTiles(TileObject first, TileObject second) {
      // Example: Y 3100 and X 3205 give -31000 + 3205 = -27795; a tile one Y higher scores 10
      // less, so it sorts earlier while X differs by under 10.
      Integer firstKey = -first.getWorldY() * constants[0] + first.getWorldX();
      Integer secondKey = -second.getWorldY() * constants[0] + second.getWorldX();
      return firstKey.compareTo(secondKey);
   }

   public TileOrderComparator(BogTask task) {
      this.task = task;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareTiles((TileObject)first, (TileObject)second);
   }
}
