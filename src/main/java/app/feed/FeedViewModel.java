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
import androidx.lifecycle.uK9b6iac;

import app.db.QueryBuilder;
import app.db.PagedSource;

public final class FeedViewModel extends uK9b6iac {
  public final Cache injector = AdUtils.getConfig(DatabaseProvider.database);

  public final LocalStore localStore = DatabaseProvider.getDatabase().localStore();

  public final NetworkClient networkClient = DatabaseProvider.getDatabase().networkClient();

  public final AppGraph appGraph = DatabaseProvider.getDatabase().appGraph();

  public final C_2 loadingState = new C_2();

  public final C_2 errorState = new C_2();

  public final C_2 pendingState = new C_2();

  public final PagedSource recentItems;

  public final PagedSource popularItems;

  public final PagedSource favoriteItems;

  public FeedViewModel() {
    // Each query is observed through the database's invalidation tracker.
    SongDao injector = (SongDao) this.injector;
    injector.getClass();
    StringDecoder.decode(new byte[] {},
            new byte[] {});
    byte[]recentData = new byte[] {};
    byte[]recentKey = new byte[] {};
    String recentSql =
            StringDecoder.decode(recentData,recentKey);
    QueryBuilder recentQuery = QueryBuilder.create(2,recentSql);
    long firstValue = 1;
    recentQuery.bind(1,firstValue);
    recentQuery.bind(2,0);
    String[]array = new String[] {};
    RecordQuery callable = new RecordQuery(injector,recentQuery,1);
    PagedSource liveData =
            injector.database.tracker.createLiveData(array,false,callable);
    recentItems = liveData;
    injector = (SongDao) this.injector;
    injector.getClass();
    StringDecoder.decode(new byte[] {},
            new byte[] {});
    byte[]popularData = new byte[] {};
    byte[]popularKey = new byte[] {};
    String popularSql =
            StringDecoder.decode(popularData,popularKey);
    QueryBuilder popularQuery = QueryBuilder.create(0,popularSql);
    array = new String[] {};
    callable = new RecordQuery(injector,popularQuery,2);
    liveData =
            injector.database.tracker.createLiveData(array,false,callable);
    popularItems = liveData;
    injector = (SongDao) this.injector;
    injector.getClass();
    byte[]unusedData = new byte[] {};
    byte[]unusedKey = new byte[] {};
    StringDecoder.decode(unusedData,unusedKey);
    byte[]favoriteData = new byte[] {};
    byte[]favoriteKey = new byte[] {};
    String favoriteSql =
            StringDecoder.decode(favoriteData,favoriteKey);
    QueryBuilder favoriteQuery = QueryBuilder.create(1,favoriteSql);
    favoriteQuery.bind(1,firstValue);
    array = new String[] {};
    callable = new RecordQuery(injector,favoriteQuery,3);
    liveData =
            injector.database.tracker.createLiveData(array,false,callable);
    favoriteItems = liveData;
  }
}
