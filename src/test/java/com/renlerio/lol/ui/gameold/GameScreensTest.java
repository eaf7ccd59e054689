/*
 * Drives the game screens end to end under Robolectric against the in-process StubServer, logged
 * in as uid 1003. The test adds a game from the timeline, finds it through the search box, rates
 * it in the add dialog and sends it. It then checks the stored row, the timeline after a refresh,
 * a game's detail page and its article list, and finally the comments tab of the game rated
 * earlier. Each step waits with TestSupport.settle so that background requests and posted UI work
 * finish before the assertions. Later steps depend on the row that the earlier send writes.
 */
package com.renlerio.lol.ui.gameold;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.bean.XSNoteDepth;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * Scans the store's games table in order and returns the first row whose uid and game both
     * match, or null when none does. The caller asserts it is not null. The argument is the
     * receiver of equals, so it must not be null.
     */
    static JsonObject myGame(int uid, String game) {
        for (JsonElement e : StubServer.get().store.table("games")) {
            JsonObject g = e.getAsJsonObject();
            if (Store.num(g, "uid") == uid && game.equals(Store.str(g, "game"))) return g;
        }
        return null;
    }

    @Test
    public void timelineAddsARatedGameAndTheGamePageOpensItsArticles() {
        Application app = RuntimeEnvironment.getApplication();
        // A session for uid 1003 is created in the store and its sid is handed to UserManager
        // before any screen is built, so the timeline's requests are made as that user.
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1003));
        GameTimeLineActivity timeline = Robolectric.buildActivity(GameTimeLineActivity.class).setup().get();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(timeline).contains("我的游戏"));

        // "add a game I play" opens the game list
        ListView rows = timeline.listView;
        // The row that adds a game is second from the end of the adapter, and header views come
        // before adapter rows in the list. With 1 header and 5 items, 1 + 5 - 2 gives list
        // position 4. The same value is passed as both position and id.
        int playing = rows.getHeaderViewsCount() + timeline.adapter.getCount() - 2;
        rows.performItemClick(null, playing, playing);
        Intent intent = TestSupport.nextStarted(300);
        // The timeline puts status 1 in the intent for this row, and the add screen is then built
        // from exactly that intent.
        assertEquals(1, intent.getIntExtra("status", 0));
        AddGameActivity add = Robolectric.buildActivity(AddGameActivity.class, intent).setup().get();
        TestSupport.settle(2000);
        // No settle follows the text change, so the filter must already have narrowed the adapter
        // to the single match.
        add.searchEditText.setText("刀塔");
        assertEquals(1, add.gamesAdapter.getCount());

        // its add button: the dialog rates it (4 stars = 8 points) and sends it
        ViewGroup row = (ViewGroup) add.gamesAdapter.getView(0, null, rows);
        row.getChildAt(1).performClick();
        TestSupport.settle(300);
        AddGameDialogFragment dialog = (AddGameDialogFragment) add.getSupportFragmentManager().findFragmentByTag("add_game");
        dialog.ratingBar.setRating(4f);
        assertEquals("游戏不错！\t8.0分", dialog.scoreTextView.getText().toString());
        // Sending writes the rated game to the store's games table; myGame below reads it back for
        // uid 1003.
        dialog.sendButton.performClick();
        TestSupport.settle(2000);
        JsonObject mine = myGame(1003, "dota2");
        assertNotNull(mine);
        assertEquals(8, Store.num(mine, "score"));
        // The search row's status becomes "1" in place, so the same game now shows as already
        // added.
        assertEquals("1", add.gamesAdapter.getItem(0).status);

        // the timeline lists it after a pull
        timeline.onRefresh();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(timeline).contains("刀塔2"));

        // a game's page: its info and its in-depth articles
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("game_name", "Hots")).setup().get();
        TestSupport.settle(2500);
        // The game_name extra is a key, and the title shown comes back from the backend for that
        // key.
        assertEquals("风暴英雄", game.titleTextView.getText().toString());
        game.addButton.performClick();
        TestSupport.settle(300);
        // The add dialog opened from the detail page carries that page's game title, not the one
        // rated earlier.
        assertEquals("风暴英雄", ((AddGameDialogFragment) game.getSupportFragmentManager()
                .findFragmentByTag("add_game")).titleTextView.getText().toString());
        // article stays -1 unless an XSNoteDepth with id 303 is found. The assertion article > 0
        // also needs at least one adapter item before it.
        int article = -1;
        for (int i = 0; i < game.adapter.getCount(); i++) {
            Object item = game.adapter.getItem(i);
            if (item instanceof XSNoteDepth && ((XSNoteDepth) item).id == 303) article = i;
        }
        assertTrue(article > 0);
        // The adapter index is shifted by the header count to get the ListView position that
        // performItemClick expects.
        int position = game.listView.getHeaderViewsCount() + article;
        game.listView.performItemClick(null, position, position);
        Intent opened = TestSupport.nextStarted(300);
        assertEquals(XSNoteDepthDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The article screen receives the game key under the extra gamename, not game_name.
        assertEquals("Hots", opened.getStringExtra("gamename"));

        // the comments tab of the game rated above lists the rating
        game = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("game_name", "dota2")).setup().get();
        TestSupport.settle(2500);
        // getChildAt only sees rows that are laid out, so the tab RadioGroup must be on screen
        // after the settle. Its third button opens the comments tab.
        for (int i = 0; i < game.listView.getChildCount(); i++) {
            if (game.listView.getChildAt(i) instanceof RadioGroup) {
                ((RadioGroup) game.listView.getChildAt(i)).getChildAt(2).performClick();
            }
        }
        TestSupport.settle(2000);
        // The score 8.0 sent earlier in this test must appear in the tab. The full text dump is
        // the failure message.
        assertTrue(TestSupport.texts(game), TestSupport.texts(game).contains("评分8.0"));
    }
}
