package app.galsatro.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrekTaskTest extends TrekkingTestBase {
    private static final int STAGE_VARBIT = 1957;
    private static final int EVENT_VARBIT = 6719;

    @Test
    void handlerStandsAsideWhenBusyAtStageTwoOrForAnotherEvent() throws Exception {
        start("claimBankTomes=true");
        PillarTask pillar = task(PillarTask.class);
        plugin.setActive(true);
        client.varbits.put(STAGE_VARBIT, 1);
        client.varbits.put(EVENT_VARBIT, 7);

        client.localPlayer.setMoving(true);
        assertFalse(pillar.run());
        assertEquals(0, plugin.getStage());

        client.localPlayer.setMoving(false);
        assertFalse(pillar.run());
        assertEquals(1, plugin.getStage());
        assertEquals(7, plugin.getEventId());

        client.varbits.put(EVENT_VARBIT, 0);
        client.varbits.put(STAGE_VARBIT, 2);
        assertFalse(pillar.run());
        assertEquals(2, plugin.getStage());

        client.varbits.put(STAGE_VARBIT, 1);
        assertTrue(pillar.run());
        assertEquals(0, plugin.getEventId());
    }

    @Test
    void bogIsCrossedOnItsSafeTilesInOrder() throws Exception {
        start("claimBankTomes=true");
        BogTask bog = task(BogTask.class);
        List<Integer> safe = List.of(6, 15, 16, 14, 24, 34, 35, 36, 37, 47);
        // Laid out south to north, so that the order has to be sorted
        for (int cell = 49; cell >= 0; cell--) {
            client.tileObjects.add(new TileObject(safe.contains(cell) ? 13838 : 13837, "Bog", tile(cell)));
        }

        List<TileObject> tiles = new ArrayList<>(client.tileObjects);
        tiles.sort(new TileOrderComparator(bog));
        int[][] grid = bog.buildGrid(tiles);
        // Safe tiles from the second row on, whole first and seventh rows, the last column below them
        assertEquals(1, grid[2][5]);
        assertEquals(0, grid[2][7]);
        assertEquals(1, grid[0][0] & grid[6][0] & grid[8][9]);
        assertEquals(0, grid[8][8]);
        int[][] solved = MazeSolver.solve(grid);
        assertEquals(5, solved.length);
        List<TileObject> path = bog.pathTiles(solved, tiles);

        assertEquals(List.of(6, 16, 15, 14, 24, 34, 35, 36, 37, 47).stream().map(TrekTaskTest::tile).collect(Collectors.toList()),
                path.stream().map(TileObject::getWorldLocation).collect(Collectors.toList()));
        client.localPlayer = new Player("Player", tile(15));
        assertEquals(tile(14), bog.nextTile(path).getWorldLocation());
        client.localPlayer = new Player("Player", START);
        assertEquals(tile(6), bog.nextTile(path).getWorldLocation());

        // A bog with no safe way across gives no path, and the tick goes on
        List<TileObject> sunk = tiles.stream().map(t -> new TileObject(13837, "Bog", t.getWorldLocation())).collect(Collectors.toList());
        assertEquals(List.of(), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> bog.pathTiles(MazeSolver.solve(bog.buildGrid(sunk)), sunk)));
    }

    // Cell 0 is the bog's north-west tile, ten cells a row
    private static WorldPoint tile(int cell) {
        return new WorldPoint(2000 + cell % 10, 3000 - cell / 10, 0);
    }
}
