/*
 * Drives the app under Robolectric from a fresh DashboardActivity, with the Retrofit client
 * pointed at a local MockWebServer through the youtube.api.url property. The dispatcher records
 * every path and each search URL, and it answers searches from a queue that each test fills before
 * acting, so every search needs one queued response. Searches run on the calling thread through a
 * trampoline io scheduler, and exceptions from any thread are gathered and must be none when stop
 * runs.
 */
package com.hp.languagelearning;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.google.android.gms.ads.MobileAds;
import com.hp.languagelearning.mainUi.DashboardActivity;
import com.hp.languagelearning.mainUi.MainListAdapter;
import com.hp.languagelearning.mainUi.MainUiFragment;
import com.hp.languagelearning.mainUi.contact_us.ContactUsFragment;
import com.hp.languagelearning.youtubefragment.FavouriteFragment;
import com.hp.languagelearning.youtubefragment.YoutubeAdapterList;
import com.hp.languagelearning.youtubefragment.YoutubeFragment;
import com.hp.languagelearning.youtubefragment.youtube_Video_player.YouTubeVideoPlayer;
import com.squareup.picasso.PicassoProvider;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the app, from DashboardActivity's start; MockWebServer answers the YouTube searches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    public DashboardActivity activity;
    public ActivityController<DashboardActivity> controller;
    public MockWebServer server = new MockWebServer();
    /**
     * Handed out in order to search requests only; a search with nothing queued makes remove()
     * throw inside the dispatcher.
     */
    public Queue<MockResponse> answers = new ConcurrentLinkedQueue<>();
    public List<HttpUrl> searches = new CopyOnWriteArrayList<>();
    public List<String> paths = new CopyOnWriteArrayList<>();
    public List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @After
    public void stop() throws Exception {
        RxJavaPlugins.reset();
        server.shutdown();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Asserted last so the server and hooks are already released when it fails; the list's
        // text puts the exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * Queues one search page with one video per id, titled "Video <id>", with default and medium
     * thumbnail URLs on this server under /d/ and /m/. A null next omits nextPageToken, as on a
     * last page, while "" sends an empty token.
     */
    public void answer(String next, String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) {
            items.append(items.length() > 0 ? "," : "").append("{\"id\":{\"videoId\":\"").append(id)
                    .append("\"},\"snippet\":{\"publishedAt\":\"2021-05-06T07:08:09Z\",\"title\":\"Video ").append(id)
                    .append("\",\"thumbnails\":{\"default\":{\"url\":\"").append(server.url("/d/" + id))
                    .append("\"},\"medium\":{\"url\":\"").append(server.url("/m/" + id)).append("\"}}}}");
        }
        answers.add(new MockResponse().setBody("{" + (next == null ? "" : "\"nextPageToken\":\"" + next + "\",") + "\"items\":[" + items + "]}"));
    }

    /**
     * Taps the first home row and idles the main looper so the swap commits; with the trampoline
     * scheduler the tests expect the first search to be sent already when this returns.
     */
    public YoutubeFragment openRow() {
        ((MainUiFragment) current()).listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return (YoutubeFragment) current();
    }

    /**
     * Idles first so pending adapter changes are laid out; gives null when no holder sits at that
     * position.
     */
    public YoutubeAdapterList.ViewHolder item(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        return (YoutubeAdapterList.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowShowsItsVideosWithMediumThumbnail() throws Exception {
        answer("P2", "a", "b");
        YoutubeFragment grid = openRow();
        HttpUrl search = searches.get(0);
        assertEquals("german language a1 level | german language for beginners", search.queryParameter("q"));
        // With no key stored yet, the first key of the resource array is expected; the other
        // parameters are joined into one string so they are compared at once.
        assertEquals("snippet 50 video " + DashboardActivity.preferenceUtil.getKeys().get(0), search.queryParameter("part") + " "
                + search.queryParameter("maxResults") + " " + search.queryParameter("type") + " " + search.queryParameter("key"));
        assertEquals("Video b", item(grid.recyclerView, 1).title.getText().toString());
        assertEquals("2021-05-06", item(grid.recyclerView, 1).date.getText().toString());
        // Picasso fetches on its own thread, so this polls up to 50 times at 100 ms for the medium
        // thumbnail request.
        for (int i = 0; i < 50 && !paths.contains("/m/b"); i++) Thread.sleep(100);
        assertTrue(paths.contains("/m/b"));
        assertNotNull(grid.mAdMobAdView.request);
    }

    @Test
    public void bottomOfGridLoadsNextPageAhead() {
        answer("P2", "a", "b");
        YoutubeFragment grid = openRow();
        answer(null, "c");
        // One drag at the bottom of the grid: it starts, then settles.
        scroll(grid, 1);
        scroll(grid, 2);
        assertEquals("P2", searches.get(1).queryParameter("pageToken"));
        // The new item is expected at position 0 and the count goes from 2 to 3, so the first
        // page's items stay.
        assertEquals("Video c", item(grid.recyclerView, 0).title.getText().toString());
        assertEquals(3, grid.videoAdapter.getItemCount());
        scroll(grid, 0);
        assertEquals(2, searches.size());
    }

    /**
     * Calls RecyclerView's private setScrollState by reflection to fire scroll-state callbacks; 0
     * is idle, 1 dragging, 2 settling.
     */
    public void scroll(YoutubeFragment grid, int state) {
        ReflectionHelpers.callInstanceMethod(grid.recyclerView, "setScrollState", ClassParameter.from(int.class, state));
    }

    @Test
    public void usedUpKeyMovesToNextKeyAndOtherErrorsToast() {
        List<String> keys = DashboardActivity.preferenceUtil.getKeys();
        DashboardActivity.preferenceUtil.setYoutubeKey(keys.get(2));
        // A used-up answer for the stored key, then a server error for the retry, which is
        // expected to end in the error toast.
        answers.add(new MockResponse().setResponseCode(403));
        answers.add(new MockResponse().setResponseCode(500));
        YoutubeFragment grid = openRow();
        assertEquals(keys.get(2), searches.get(0).queryParameter("key"));
        assertEquals(keys.get(0), searches.get(1).queryParameter("key"));
        // Present but empty, as for a first page, rather than left out.
        assertEquals("", searches.get(1).queryParameter("pageToken"));
        assertEquals("No result found please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.dialog.isShowing());
        // Three used-up answers and then a good page; five searches in all means the app stops
        // after three 403s in a row and never asks for the page, and it must still dismiss the
        // dialog.
        for (int i = 0; i < 3; i++) answers.add(new MockResponse().setResponseCode(403));
        answer("", "a");
        menu(DashboardActivity.MENU_LANGUAGES);
        grid = openRow();
        assertEquals(5, searches.size());
        assertFalse(grid.dialog.isShowing());
    }

    @Test
    public void leavingGridBeforeItsAnswerDropsIt() {
        answers.add(new MockResponse().setResponseCode(500));
        ((MainUiFragment) current()).listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Switches away right after the tap; exactly one search and no collected crash are
        // expected, so the error answer must not act on the removed grid.
        menu(DashboardActivity.MENU_FAVOURITES);
        assertEquals(1, searches.size());
    }

    @Test
    public void tapVideoOpensPlayer() {
        answer("", "a");
        item(openRow().recyclerView, 0).itemView.performClick();
        assertEquals("We are preparing this video for you! ", ShadowToast.getTextOfLatestToast());
        // Robolectric records the intent instead of launching it; building the player from that
        // intent checks the embed URL for id a.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        YouTubeVideoPlayer player = Robolectric.buildActivity(YouTubeVideoPlayer.class, intent).setup().get();
        assertEquals("https://www.youtube.com/embed/a?autoplay=1", shadowOf(player.webView).getLastLoadedUrl());
    }

    @Test
    public void heartSavesVideoOnce() {
        answer("", "a", "b");
        YoutubeFragment grid = openRow();
        YoutubeAdapterList.ViewHolder holder = item(grid.recyclerView, 0);
        holder.favImage.performClick();
        assertNotNull(holder.favImage.getImageTintList());
        holder.favImage.performClick();
        assertEquals("You have already this video in your list!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DashboardActivity.preferenceUtil.getItems().size());
        // Rebinding the holder to the unsaved video b must clear the tint, so a recycled view does
        // not keep another row's heart state.
        grid.videoAdapter.onBindViewHolder(holder, 1);
        assertNull(holder.favImage.getImageTintList());
    }

    @Test
    public void favouritesListAfterRestartAndHeartRemoves() {
        answer("", "a", "b");
        item(openRow().recyclerView, 1).favImage.performClick();
        // A second activity makes a new PreferenceUtil on the same file, so the favourite has to
        // come back from storage; menu now acts on this new activity.
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        menu(DashboardActivity.MENU_FAVOURITES);
        FavouriteFragment favourites = (FavouriteFragment) current();
        YoutubeAdapterList.ViewHolder holder = item(favourites.recyclerView, 0);
        assertEquals("Video b", holder.title.getText().toString());
        holder.favImage.performClick();
        assertEquals(0, favourites.videoAdapter.getItemCount());
        // The heart in the favourites grid removes the video from both the adapter and the store,
        // which then holds an empty list rather than null.
        assertTrue(DashboardActivity.preferenceUtil.getItems().isEmpty());
        assertNull(item(favourites.recyclerView, 0));
    }


    @Before
    public void start() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (!request.getPath().startsWith("/search")) return new MockResponse().setResponseCode(404);
                searches.add(request.getRequestUrl());
                return answers.remove();
            }
        });
        // Set before the first search so the client, built lazily in this test's Application, uses
        // the local server.
        System.setProperty("youtube.api.url", server.url("/").toString());
        // Work meant for Schedulers.io runs on the subscribing thread, so each search happens
        // within the action that starts it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Picasso.get() takes its context from this provider, and the app loads images through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Clicks the options item and idles so the replacement commits; returns the screen only when
     * it is a MainUiFragment, else null.
     */
    public MainUiFragment menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(getMainLooper()).idle();
        return current() instanceof MainUiFragment ? (MainUiFragment) current() : null;
    }

    public void assertRows(MainUiFragment home, int count, String first, String last, int icon) {
        assertEquals(count, home.adapter.getItemCount());
        assertEquals(first, home.adapter.list.get(0).title);
        assertEquals(last, home.adapter.list.get(count - 1).title);
        ImageView shown = ((MainListAdapter.ViewHolder) home.listView.findViewHolderForAdapterPosition(0)).icon;
        assertEquals(icon, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launchShowsSliderLanguagesAndBanner() {
        MainUiFragment home = (MainUiFragment) current();
        assertEquals(5, home.imageSlider.list.size());
        assertEquals("Germany.", home.imageSlider.title.getText().toString());
        assertRows(home, 14, "German, Language", "Persian, Language", R.mipmap.german_flag);
        assertEquals(activity.getString(R.string.app_id), MobileAds.appId);
        assertTrue(home.mAdMobAdView.request.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
    }

    @Test
    public void menuOpensIelts() {
        assertRows(menu(DashboardActivity.MENU_IELTS), 5, "English, Basics", "IELTS, Speaking", R.mipmap.english);
    }

    @Test
    public void contactSubmitReturnsToListAndShowsInterstitialWhenLoaded() throws Exception {
        submit();
        assertEquals(1, DashboardActivity.mInterstitialAd.shown);
        assertTrue(DashboardActivity.mInterstitialAd.isLoaded());
        DashboardActivity.mInterstitialAd.loaded = false;
        submit();
        assertEquals(1, DashboardActivity.mInterstitialAd.shown);
        menu(DashboardActivity.MENU_CONTACT_US);
        ((ContactUsFragment) current()).submit.performClick();
        // IELTS opens before the delayed return runs; after the wait it is still current, so the
        // return is expected to be dropped once the contact screen is gone.
        MainUiFragment ielts = menu(DashboardActivity.MENU_IELTS);
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        assertEquals(ielts, current());
        menu(DashboardActivity.MENU_CONTACT_US);
        ((ContactUsFragment) current()).submit.performClick();
        // Stops the activity before the delay ends; the return must still happen, which committing
        // with state loss permits after state is saved.
        controller.pause().stop();
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        assertTrue(current() instanceof MainUiFragment);
    }

    /**
     * Opens Contact us and submits, then polls for up to about ten seconds for the list to come
     * back before checking the dialog, rows and toast.
     */
    public void submit() throws Exception {
        menu(DashboardActivity.MENU_CONTACT_US);
        ContactUsFragment contact = (ContactUsFragment) current();
        contact.submit.performClick();
        assertTrue(contact.dialog.isShowing());
        for (int i = 0; i < 100 && !(current() instanceof MainUiFragment); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(contact.dialog.isShowing());
        assertEquals(14, ((MainUiFragment) current()).adapter.getItemCount());
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
    }
}
