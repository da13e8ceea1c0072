/*
 * Each click shows or hides the options panel and flips optionsShown. The flag alone decides the
 * next action, so it must stay in step with the panel.
 */
package unnamed;

import android.view.View;

import music.search.player.mp3musicplayer.cut.music.mp3trimmer.AudioOptions;

public final class ToggleVisibilityClickListener implements View.OnClickListener {
final AudioOptions options;

public ToggleVisibilityClickListener(AudioOptions options) {
this.options = options;
}

public final void onClick(View v) {
if (!options.optionsShown) {
options.optionsPanel.setVisibility(View.VISIBLE);
options.optionsShown = !options.optionsShown;
} else {
// GONE also removes the panel from layout, unlike INVISIBLE.
options.optionsPanel.setVisibility(View.GONE);
options.optionsShown = !options.optionsShown;
}

}
}
