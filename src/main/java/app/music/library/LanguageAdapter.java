/*
 * Lists the app's languages as selectable rows in a RecyclerView. The constructor pairs each code
 * with the name at the same index into LanguageItem objects. It also sets the starting selection
 * to either the code saved in PrefsStore or an empty string. onCreateViewHolder inflates a row and
 * wraps its line, name and select views in ItemViews held by a LanguageViewHolder.
 * onBindViewHolder marks the row whose code equals selectedCode, and sets each row's layout
 * direction and divider visibility.
 */
package app.music.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DispatchLambda;
import app.functions.NullaryCallback;
import app.rewardconfig.AppSupport;
import app.rewardconfig.LanguageItem;
import app.rewardconfig.PrefsStore;
import app.screens.ActionClickListener;
import app.ui.binding.ItemViews;

import checks.AdLogger;

import com.melody.player.offline.R;

import config.ConfigMarker;

import coroutines2.StringDecoder;

import views.ViewFinder;

import java.util.ArrayList;

/**
 * Language picker adapter built from the lan_code_list and lan_name_list arrays.
 */
public final class LanguageAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final NullaryCallback callback;
   public final ArrayList languages;
   /**
    * Mutable; it is compared with each item's code on every bind, so a new value shows once rows
    * are rebound.
    */
   public String selectedCode;

   public LanguageAdapter(final Context context, boolean clearSelection, DispatchLambda callback) {
      AdLogger.checkNotNullParameter(context, StringDecoder.decode(new byte[0], new byte[0]));
      StringDecoder.decode(new byte[0], new byte[0]);
      this.context = context;
      this.callback = callback;

      String initialCode;
      // clearSelection starts with an empty code instead of the code saved in PrefsStore.
      if (clearSelection) {
         initialCode = "";
      } else {
         initialCode = PrefsStore.getLanguageCode();
      }

      this.selectedCode = initialCode;
      StringDecoder.decode(new byte[0], new byte[0]);
      String[] codes = context.getResources().getStringArray(R.array.lan_code_list);
      AdLogger.checkNotNullValue(codes, StringDecoder.decode(new byte[0], new byte[0]));
      String[] names = context.getResources().getStringArray(R.array.lan_name_list);
      AdLogger.checkNotNullValue(names, StringDecoder.decode(new byte[0], new byte[0]));
      ArrayList items = new ArrayList();
      int count = codes.length;
      // nameIndex advances once per pass, in step with index, so the check equals index <
      // names.length; with 5 codes and 4 names, codes 0 to 3 are paired and code 4 is dropped.
      int nameIndex = 0;

      // Codes without a matching name are skipped
      for(int index = 0; index < count; ++index) {
         if (nameIndex < names.length) {
            String code = codes[index];
            AdLogger.checkNotNullValue(code, StringDecoder.decode(new byte[0], new byte[0]));
            String name = names[index];
            AdLogger.checkNotNullValue(name, StringDecoder.decode(new byte[0], new byte[0]));
            items.add(new LanguageItem(code, name));
         }

         ++nameIndex;
      }

      // The list is built once here, and no method in this class replaces it.
      this.languages = items;
   }

   @Override
   public final int getItemCount() {
      return this.languages.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LanguageViewHolder rowHolder = (LanguageViewHolder)holder;
      byte[] firstBytes = new byte[0];
      byte[] secondBytes = new byte[0];
      AdLogger.checkNotNullParameter(rowHolder, StringDecoder.decode(firstBytes, secondBytes));
      // The item at this position supplies the text, the selection test and the value passed to
      // the click listener.
      final LanguageItem item = (LanguageItem)this.languages.get(position);
      ItemViews views = rowHolder.binding;
      views.nameText.setText(item.name);
      secondBytes = new byte[0];
      byte[] thirdBytes = new byte[0];
      // Rows whose code equals the decoded constant are laid out right-to-left (1 is
      // View.LAYOUT_DIRECTION_RTL) and the rest left-to-right (0). Both cases are set because rows
      // are recycled.
      if (AdLogger.areEqual(item.code, StringDecoder.decode(secondBytes, thirdBytes))) {
         views.getRoot().setLayoutDirection(1);
      } else {
         views.getRoot().setLayoutDirection(0);
      }

      int resource;
      // Icon and background use the same comparison, so the selected row gets both the select icon
      // and the selected background, and every other row is reset to the normal icon and white.
      if (AdLogger.areEqual(this.selectedCode, item.code)) {
         resource = R.mipmap.adp_select_icon;
      } else {
         resource = R.mipmap.adp_select_normal_icon;
      }

      views.selectImage.setImageResource(resource);
      if (AdLogger.areEqual(this.selectedCode, item.code)) {
         resource = R.drawable.language_select_background;
      } else {
         resource = R.color.cl_ffffff;
      }

      views.getRoot().setBackgroundResource(resource);
      // A new listener on each bind ties the click to this row's item.
      views.getRoot().setOnClickListener(new ActionClickListener(this, item));
      String message = StringDecoder.decode(new byte[0], new byte[0]);
      View lineView = views.lineView;
      AdLogger.checkNotNullValue(lineView, message);
      // The divider is hidden on the last row and on the selected row
      int showLine;
      // With 6 languages, position 5 is the last row (5 >= 5) and its divider is GONE; position 2
      // shows it unless its code is the selected one.
      if (position >= this.languages.size() - 1 || AdLogger.areEqual(this.selectedCode, item.code)) {
         showLine = 0;
      } else {
         showLine = 1;
      }

      int visibility;
      if (showLine != 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      lineView.setVisibility(visibility);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AdLogger.checkNotNullParameter(parent, StringDecoder.decode(new byte[0], new byte[0]));
      ConfigMarker marker = AppSupport.scopeLazy;
      View view = AppSupport.getLayoutInflater(this.context).inflate(R.layout.adp_language_layout, parent, false);
      // missingId always names the view being looked up, so a failed lookup reports that view.
      int missingId = R.id.line_view;
      View lineView = ViewFinder.find(R.id.line_view, view);
      if (lineView != null) {
         missingId = R.id.name_text;
         TextView nameText = (TextView)ViewFinder.find(R.id.name_text, view);
         if (nameText != null) {
            missingId = R.id.select_image;
            ImageView selectImage = (ImageView)ViewFinder.find(R.id.select_image, view);
            if (selectImage != null) {
               // The inflated root is cast to ConstraintLayout, so the layout's root must be one.
               ItemViews views = new ItemViews((ConstraintLayout)view, lineView, nameText, selectImage);
               StringDecoder.decode(new byte[0], new byte[0]);
               return new LanguageViewHolder(views);
            }
         }
      }

      // Throws with the missing view's resource name appended, instead of building ItemViews with
      // a null child.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]).concat(resourceName));
   }
}
