package app.galsatro.task;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class MazeSolver {
    private static int[] intConstants;
    private static String[] stringConstants;
    static final int size;

    public static int[][] solve(int[][] maze) {
        int[][] solution = new int[size][size];
        int[][] visited = new int[size][size];

        if (!searchPath(maze, intConstants[4], intConstants[4], solution, visited)) {
            System.out.print(stringConstants[intConstants[4]]);
            return new int[intConstants[0]][intConstants[1]];
        }

        return trimBorder(solution);
    }

    public static boolean searchPath(int[][] maze, int startRow, int startCol, int[][] solution, int[][] visited) {
        if (startRow == (size - intConstants[2]) && startCol == (size - intConstants[2]) && maze[startRow][startCol] == intConstants[2]) {
            solution[startRow][startCol] = intConstants[2];
            return true;
        }

        if (isOpenCell(maze, startRow, startCol, visited)) {
            solution[startRow][startCol] = intConstants[2];
            visited[startRow][startCol] = intConstants[2];

            if (searchPath(maze, startRow, startCol + intConstants[2], solution, visited)) {
                return true;  // Move right
            }
            if (searchPath(maze, startRow + intConstants[2], startCol, solution, visited)) {
                return true;  // Move down
            }
            if (searchPath(maze, startRow - intConstants[2], startCol, solution, visited)) {
                return true;  // Move up
            }
            if (searchPath(maze, startRow, startCol - intConstants[2], solution, visited)) {
                return true;  // Move left
            }

            // If none of the above, backtrack
            solution[startRow][startCol] = intConstants[4];
            return false;
        }
        return false;
    }

    public static int[][] trimBorder(int[][] arr) {
        int[][] trimmed = new int[intConstants[0]][intConstants[1]];
        // Copies rows 1..5 into rows 0..4 of the result
        for (int i = intConstants[2]; i < intConstants[3]; i++)
            System.arraycopy(arr[i], intConstants[4], trimmed[i - intConstants[2]], intConstants[4], size);
        return trimmed;
    }

    public static boolean isOpenCell(int[][] maze, int row, int col, int[][] visited) {
        return row >= intConstants[4] && row < size && col >= intConstants[4] && col < size
                && maze[row][col] == intConstants[2] && visited[row][col] == intConstants[4];
    }

    static {
        initIntConstants();
        initStringConstants();
        size = intConstants[1];
    }

    private static void initIntConstants(){
        intConstants = new int[6];
        intConstants[0] = 5;
        intConstants[1] = 10;
        intConstants[2] = 1;
        intConstants[3] = 6;
        intConstants[4] = 0;
        intConstants[5] = 9;
    }

    private static void initStringConstants(){
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[4]] = decodeString("", "");
    }

    private static String decodeString(String base64String, String salt) {
        base64String = new String(Base64.getDecoder().decode(base64String.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] saltArray = salt.toCharArray();
        int saltIndex = intConstants[4];
        // XOR each decoded character with the repeating key
        for (char c : base64String.toCharArray()) {
            result.append((char) (c ^ saltArray[saltIndex % saltArray.length]));
            saltIndex++;
        }

        return String.valueOf(result);
    }
}
