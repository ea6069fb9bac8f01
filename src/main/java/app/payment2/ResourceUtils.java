package app.payment2;

import android.app.Activity;

public final class ResourceUtils {

   /**
    * The app's string resource with this name.
    */
   public static String loadString(Activity activity, String name) {
      // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
      return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
   }
}
