/*
 * Chooses one move per call to cross a bog. tryEvade reads the open dialog, the local player and
 * the nearest object. It then interacts with that object once it is within five tiles, steps to
 * the next tile of a stored path, or builds a new path. A path is built in three steps: matching
 * bog tiles are sorted and laid on a 10 by 10 grid by buildGrid, the grid goes through
 * MazeSolver.solve, and pathTiles traces its marked cells. The path persists in pendingTiles
 * between calls until the object is reached, and static setup fills the number table first because
 * string decoding and buildArgs read from it.
 */
package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
   name = "Handling bog"
)
public class BogTask extends TempleTrekkingTask {
   /**
    * Holds the tile path between calls; it is cleared on reaching the object and rebuilt only
    * while it is empty.
    */
   private List<TileObject> pendingTiles = new ArrayDeque<>();
   private static String[] decodedStrings;
   /**
    * Fixed numbers read through indexes everywhere; for example index 0 holds 1, index 1 holds 0,
    * and index 8 holds 10, the grid width.
    */
   private static int[] constants;

   static {
      // Must run before initStrings, which indexes both its array size and its slots through
      // constants.
      initConstants();
      initStrings();
   }

   private static boolean isAtLeast(int value, int other) {
      return value >= other;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initConstants() {
      constants = new int[14];
      constants[0] = " ".length();
      constants[1] = " ".length() ^ " ".length();
      constants[2] = 7;
      constants[3] = "  ".length();
      constants[4] = 5;
      constants[5] = "   ".length();
      constants[6] = 4;
      constants[7] = 50;
      constants[8] = 10;
      constants[9] = 13838;
      constants[10] = 6;
      constants[11] = 9;
      constants[12] = 40;
      constants[13] = 8;
   }

   @Inject
   protected BogTask(TempleTrekkingPlugin plugin) {
      // buildArgs hands the superclass a one-element array holding 7.
      super(plugin, buildArgs());
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Returns true only when an interaction was sent this call (constants[0] is 1), otherwise false
    * (constants[1] is 0).
    */
   @Override
   public boolean tryEvade() {
      if (Dialog.isOpen()) {
         String text = Dialog.getText();
         // A non-empty dialog containing any of three decoded phrases stops the task from acting
         // this call.
         if (isPositive(text.length()) && (text.contains(decodedStrings[constants[1]]) || text.contains(decodedStrings[constants[0]]) || text.contains(decodedStrings[constants[3]]))) {
            return constants[1] != 0;
         }
      }

      Player local = Players.getLocal();
      if (isNull(local)) {
         return constants[1] != 0;
      } else {
         // findNearestObject comes from the superclass; with no object found there is nothing to
         // reach or to orient the path against, so the call returns false.
         TileObject object = this.findNearestObject();
         if (isNull(object)) {
            return constants[1] != 0;
         } else if (isAtMost(local.distanceTo(object), constants[4])) {
            // Within five tiles the stored path is no longer needed, so it is dropped before
            // interacting with the object directly.
            this.pendingTiles.clear();
            object.interact(decodedStrings[constants[5]]);
            return constants[0] != 0;
         } else {
            // A non-empty path is followed first; if nextTile yields null, the path stays
            // non-empty and is not rebuilt below.
            if (isZero(this.pendingTiles.isEmpty() ? 1 : 0)) {
               TileObject next = this.nextTile(this.pendingTiles);
               if (isNotNull(next)) {
                  next.interact(decodedStrings[constants[6]]);
                  return constants[0] != 0;
               }
            }

            if (isNonZero(this.pendingTiles.isEmpty() ? 1 : 0)) {
               // Candidates must carry the decoded name and offer the decoded action; sorting puts
               // higher world Y first, then lower X, so consecutive groups of ten form grid rows.
               List<TileObject> bogTiles = TileObjects.getAll(candidate -> candidate.getName().equals(decodedStrings[constants[10]]) && candidate.hasAction(new String[]{decodedStrings[constants[2]]}));
               bogTiles.sort(new TileOrderComparator(this));
               // With fewer than 50 tiles the path stays empty, so the next call tries again.
               if (isAtLeast(bogTiles.size(), constants[7])) {
                  this.pendingTiles = this.pathTiles(MazeSolver.solve(this.buildGrid(bogTiles)), bogTiles);
                  // The path is built from the far side; walk it backwards when approaching from the other end
                  if (isGreater(object.getWorldY(), Players.getLocal().getWorldY())) {
                     Collections.reverse(this.pendingTiles);
                  }
               }
            }

            return constants[1] != 0;
         }
      }
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   // Returns the tile after the one the player stands on, or the first tile
   public TileObject nextTile(List<TileObject> tiles) {
      // Scans for the tile the player stands on; with [A, B, C], standing on B returns C, while
      // standing on C or off the path returns A.
      for (int index = constants[1]; isLess(index, tiles.size()); index++) {
         TileObject tile = tiles.get(index);
         if (isNotNull(tile) && isNonZero(tile.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0) && isLess(index + constants[0], tiles.size())) {
            return tiles.get(index + constants[0]);
         }
      }

      return tiles.get(constants[1]);
   }

   // Marks cells of the sorted tile list that match the bog object id, plus fixed border cells
   public int[][] buildGrid(List<TileObject> tiles) {
      // Sorted index i with the matching id marks row i / 10 + 1, column i % 10, so index 23 marks
      // row 3, column 3 and row 0 stays free for fixed marks.
      int[][] grid = new int[constants[8]][constants[8]];

      for (int index = constants[1]; isLess(index, tiles.size()); index++) {
         TileObject tile = tiles.get(index);
         if (isNotNull(tile) && isEqual(tile.getId(), constants[9])) {
            grid[index / constants[8] + constants[0]][index % constants[8]] = constants[0];
         }
      }

      // Rows 0 and 6 are marked across every column, then column 9 of rows 7 to 9, giving fixed
      // open cells the tile marks connect to.
      for (int column = constants[1]; isLess(column, grid[constants[1]].length); column++) {
         grid[constants[1]][column] = constants[0];
         grid[constants[10]][column] = constants[0];
      }

      for (int offset = constants[1]; isLess(offset, constants[5]); offset++) {
         grid[constants[2] + offset][constants[11]] = constants[0];
      }

      return grid;
   }

   // Follows marked cells from the first marked cell of the top row, collecting the matching tiles
   public List<TileObject> pathTiles(int[][] grid, List<TileObject> tiles) {
      // Cells are numbered row * 10 + col; the start is the first marked column of row 0, and if
      // row 0 has none the walk starts from cell 0 with nothing recorded.
      List<Integer> path = new ArrayList<>();
      int cell = constants[1];

      for (int column = constants[1]; isLess(column, grid[constants[1]].length); column++) {
         if (isEqual(grid[constants[1]][column], constants[0])) {
            cell = column;
            path.add(cell);
            break;
         }
      }

      // Stops once the cell number reaches 40 or no unvisited marked neighbour exists; moves are
      // tried down, up, left, then right, and downward moves stay within rows 0 to 4. From cell 23
      // it tries 33, then 13, 22 and 24.
      while (isLess(cell, constants[12])) {
         int row = cell / constants[8];
         int col = cell % constants[8];
         if (isLess(row + constants[0], constants[4])
            && isEqual(grid[row + constants[0]][col], constants[0])
            && isZero(path.contains((row + constants[0]) * constants[8] + col) ? 1 : 0)) {
            cell = (row + constants[0]) * constants[8] + col;
            path.add(cell);
         } else if (isNonNegative(row - constants[0])
            && isEqual(grid[row - constants[0]][col], constants[0])
            && isZero(path.contains((row - constants[0]) * constants[8] + col) ? 1 : 0)) {
            cell = (row - constants[0]) * constants[8] + col;
            path.add(cell);
         } else if (isNonNegative(col - constants[0])
            && isEqual(grid[row][col - constants[0]], constants[0])
            && isZero(path.contains(row * constants[8] + col - constants[0]) ? 1 : 0)) {
            cell = row * constants[8] + col - constants[0];
            path.add(cell);
         } else if (isLess(col + constants[0], constants[8])
            && isEqual(grid[row][col + constants[0]], constants[0])
            && isZero(path.contains(row * constants[8] + col + constants[0]) ? 1 : 0)) {
            cell = row * constants[8] + col + constants[0];
            path.add(cell);
         } else {
            break;
         }
      }

      List<TileObject> result = new ArrayList<>();

      // Each cell number indexes the sorted tile list directly, so cell 23 picks tiles.get(23).
      for (int index = constants[1]; isLess(index, path.size()); index++) {
         result.add(tiles.get(path.get(index)));
      }

      // Prints a fixed decoded message to standard output each time a path is traced.
      System.out.println(decodedStrings[constants[4]]);
      return result;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static void initStrings() {
      decodedStrings = new String[constants[13]];
      decodedStrings[constants[1]] = decrypt(
         "",
         ""
      );
      decodedStrings[constants[0]] = xorDecode(
         "",
         ""
      );
      decodedStrings[constants[3]] = decryptDes(
         "",
         ""
      );
      decodedStrings[constants[5]] = decrypt(
         "",
         ""
      );
      decodedStrings[constants[6]] = decryptDes(
         "",
         ""
      );
      decodedStrings[constants[4]] = xorDecode(
         "",
         ""
      );
      decodedStrings[constants[10]] = decrypt(
         "",
         ""
      );
      decodedStrings[constants[2]] = decrypt(
         "",
         ""
      );
   }

   private static String xorDecode(String data, String key) {
      // Base64-decodes the data to text, then XORs each character with the key characters in turn,
      // cycling; with a three-character key the fifth character uses the key's second character.
      data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[1];
      char[] chars = data.toCharArray();
      int length = chars.length;
      int index = constants[1];

      while (isLess(index, length)) {
         char current = chars[index];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         index++;
      }

      return String.valueOf(builder);
   }

   private static boolean isAtMost(int value, int other) {
      return value <= other;
   }

   private static int[] buildArgs() {
      int[] values = new int[constants[0]];
      values[constants[1]] = constants[2];
      return values;
   }

   private static String decrypt(String data, String key) {
      try {
         // Works like decryptDes but uses the full digest as the key; failures print the stack
         // trace and return null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isGreater(int value, int other) {
      return value > other;
   }
}
