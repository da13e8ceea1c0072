package music.search.player.mp3musicplayer.cut.music;

// Second home-screen widget; the same views under its own provider.
public class PlayerWidgetAlt extends PlayerWidget {
}
