/*
 * Stores favourite recipe indices in one RMS record store, one record per index saved as its
 * decimal text. All methods share a static store that opens on first use; closeStore sets it back
 * to null so the next call reopens it. Every failure is swallowed: lookups return -1 or an empty
 * Vector, and writes do nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class FavouriteStore{

  public static String storeName = "CocktailBook";
  private static RecordStore store = null;

  private static RecordStore openStore(){
    if(store==null){
      try{
        store = RecordStore.openRecordStore(storeName,true);
      }catch (Exception e){
        store = null;
      }
    }
    return store;
  }

  public static void closeStore(){
    if(store!=null){
      try{
        store.closeRecordStore();
        store = null;
      }catch (Exception e){
      }
    }
  }

  /**
   * Scans the records in turn, parsing each one, and returns the RMS record id of the first match,
   * or -1 when nothing matches or the store cannot be opened.
   */
  public static int findRecordId(int value){
    int foundId = -1;
    try{
      if(store==null){
        openStore();
      }
      if(store==null){
        return foundId;
      }
      RecordEnumeration re = store.enumerateRecords(null,null,false);
      int id;
      String rs;
      while(re.hasNextElement()){
        id = re.nextRecordId();
        rs = new String(store.getRecord(id));
        if(Integer.parseInt(rs) == value){
          foundId = id;
          break;
        }
      }
      re.destroy();
    }catch(Exception e){
    }
    return foundId;
  }

  /**
   * For value 12 the new record holds the text "12".
   */
  public static void addId(int value){
    try{
      if(store==null){
        openStore();
      }
      if(store==null){
        return;
      }
      String s = ""+value;
      byte[] bt = s.getBytes();
      store.addRecord(bt,0,bt.length);
    }catch(Exception e){
    }
  }

  /**
   * Takes an RMS record id, such as one from findRecordId, not a recipe index.
   */
  public static void removeId(int recordId){
    try{
      if(store==null){
        openStore();
      }
      if(store==null){
        return;
      }
      store.deleteRecord(recordId);
    }catch(Exception e){
    }
  }

  /**
   * Enumerating with no comparator gives no set order; values come back as Integers, ready for
   * CocktailListScreen.
   */
  public static Vector loadIds(){
    Vector v = new Vector();
    try{
      if(store==null){
        openStore();
      }
      if(store==null){
        return v;
      }
      RecordEnumeration re = store.enumerateRecords(null,null,false);
      int id;
      String rs;
      while(re.hasNextElement()){
        id = re.nextRecordId();
        rs = new String(store.getRecord(id));
        v.addElement(Integer.valueOf(rs));
      }
      re.destroy();
    }catch(Exception e){
    }
    return v;
  }
}
