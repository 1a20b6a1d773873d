/*
 * Builds three song lists for a feed screen once, when the view model is constructed: recent,
 * popular and starred songs. Each is a Room query, paired with the DAO in a RecordQuery tagged 1,
 * 2 or 3, then turned into LiveData by the database's invalidation tracker. Other fields expose
 * database handles, three C_2 holders and the selected album.
 */
package app.feed;

import strings.StringDecoder;

import app.ads.util.AdUtils;
import app.core.AppGraph;
import app.core.Cache;
import app.core.LocalStore;
import app.core.NetworkClient;
import app.core.RecordQuery;
import app.core.SongDao;
import app.data.refresh.DatabaseProvider;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.model2.MenuItemDetail;

public final class FeedViewModel extends ViewModel {
  /**
   * The constructor casts this to SongDao, so it must actually be one or construction throws
   * ClassCastException.
   */
  public final Cache injector = AdUtils.getConfig(DatabaseProvider.INSTANCE);

  /**
   * Handles from the shared database; the constructor does not use them.
   */
  public final LocalStore localStore = DatabaseProvider.getDatabase().localStore();

  public final NetworkClient networkClient = DatabaseProvider.getDatabase().networkClient();

  public final AppGraph appGraph = DatabaseProvider.getDatabase().appGraph();

  public final C_2 loadingState = new C_2();

  public final C_2 errorState = new C_2();

  public final C_2 pendingState = new C_2();

  public final LiveData recentItems;

  public final LiveData popularItems;

  public final LiveData favoriteItems;

  /** The album shown on the list page (its favourite flag is toggled there). */
  public final MutableLiveData<MenuItemDetail> selectedState = new MutableLiveData<>();

  public FeedViewModel() {
    // Each query is observed through the database's invalidation tracker.
    SongDao injector = (SongDao) this.injector;
    // getClass() throws NullPointerException on a null DAO, so construction fails before any query
    // is acquired.
    injector.getClass();
    StringDecoder.decode(new byte[] {},
            new byte[] {});
    byte[]recentData = new byte[] {};
    byte[]recentKey = new byte[] {};
    String recentSql =
            StringDecoder.decode(recentData,recentKey);
    // The argument count of 2 matches the two bindLong calls that follow; Room placeholders are
    // 1-based.
    RoomSQLiteQuery recentQuery = RoomSQLiteQuery.acquire(recentSql,2);
    long firstValue = 1;
    recentQuery.bindLong(1,firstValue);
    // Recent query: placeholder 1 gets 1, placeholder 2 gets 0.
    recentQuery.bindLong(2,0);
    String[]array = new String[] {};
    RecordQuery callable = new RecordQuery(injector,recentQuery,1);
    // false means the query runs outside a transaction; the table-name array passed here is empty.
    LiveData liveData =
            injector.db.getInvalidationTracker().createLiveData(array,false,callable);
    recentItems = liveData;
    injector = (SongDao) this.injector;
    injector.getClass();
    StringDecoder.decode(new byte[] {},
            new byte[] {});
    byte[]popularData = new byte[] {};
    byte[]popularKey = new byte[] {};
    String popularSql =
            StringDecoder.decode(popularData,popularKey);
    // Count 0: the popular query binds no arguments.
    RoomSQLiteQuery popularQuery = RoomSQLiteQuery.acquire(popularSql,0);
    array = new String[] {};
    callable = new RecordQuery(injector,popularQuery,2);
    liveData =
            injector.db.getInvalidationTracker().createLiveData(array,false,callable);
    popularItems = liveData;
    injector = (SongDao) this.injector;
    injector.getClass();
    byte[]unusedData = new byte[] {};
    byte[]unusedKey = new byte[] {};
    StringDecoder.decode(unusedData,unusedKey);
    byte[]favoriteData = new byte[] {};
    byte[]favoriteKey = new byte[] {};
    String favoriteSql =
            "SELECT * FROM songs WHERE starred = ? ORDER BY id";
    RoomSQLiteQuery favoriteQuery = RoomSQLiteQuery.acquire(favoriteSql,1);
    // firstValue is reused here, so favourites are rows with starred = 1, ordered by id.
    favoriteQuery.bindLong(1,firstValue);
    array = new String[] {};
    callable = new RecordQuery(injector,favoriteQuery,3);
    liveData =
            injector.db.getInvalidationTracker().createLiveData(array,false,callable);
    favoriteItems = liveData;
  }
}
