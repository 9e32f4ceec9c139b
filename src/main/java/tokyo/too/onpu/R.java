package tokyo.too.onpu;

public final class R {
	private R() {}

	public static final class attr {
		public static int metaButtonBarStyle = 2130903847;
		public static int metaButtonBarButtonStyle = 2130903846;

		private attr() {}
	}
	public static final class color {
		public static int black = 2131034145;
		public static int ic_launcher_background = 2131034221;
		public static int white = 2131034870;

		private color() {}
	}
	public static final class drawable {
		public static int ic_launcher_background = 2131165347;
		public static int ic_launcher_foreground = 2131165348;
		public static int ic_watch_onpu_512x512 = 2131165357;

		private drawable() {}
	}
	public static final class id {
		public static int btnColorItem = 2131230826;
		public static int dialog_color_picker_layout = 2131230880;
		public static int dialog_color_picker_text = 2131230881;
		public static int dummy_button = 2131230898;
		public static int dummy_button2 = 2131230899;
		public static int dummy_button3 = 2131230900;
		public static int fullscreen_content = 2131230932;
		public static int fullscreen_content_controls = 2131230933;
		public static int gridview_color_picker = 2131230940;
		public static int mainLayout = 2131230982;
		public static int top = 2131231212;

		private id() {}
	}
	public static final class integer {
		public static int b = 2131296259;
		public static int g = 2131296265;
		public static int r = 2131296326;

		private integer() {}
	}
	public static final class layout {
		public static int activity_color_picker = 2131427356;
		public static int activity_color_picker_item = 2131427357;
		public static int activity_fullscreen = 2131427358;
		public static int activity_main = 2131427359;
		public static int dialog_color_picker = 2131427379;

		private layout() {}
	}
	public static final class mipmap {
		public static int ic_launcher = 2131558400;
		public static int ic_launcher_foreground = 2131558401;
		public static int ic_launcher_round = 2131558402;
		public static int ic_simple_view_time_gradation_en_512x512 = 2131558403;
		public static int icon_tokei_ume_512x512 = 2131558404;
		public static int kira_01 = 2131558405;
		public static int onpu_01 = 2131558406;
		public static int onpu_02 = 2131558407;
		public static int onpu_03 = 2131558408;
		public static int onpu_04 = 2131558409;
		public static int onpu_05 = 2131558410;

		private mipmap() {}
	}
	public static final class string {
		public static int app_name = 2131689500;
		public static int btn_alerm_setting = 2131689508;
		public static int btn_haikei_color = 2131689509;
		public static int btn_time_24_12 = 2131689510;
		public static int dialog_colorpicker_message = 2131689535;
		public static int dialog_colorpicker_negativebtn = 2131689536;
		public static int dialog_colorpicker_positivebtn = 2131689537;
		public static int dialog_colorpicker_title = 2131689538;
		public static int dialog_colorpicker_toast_message = 2131689539;
		public static int dummy_button = 2131689540;
		public static int dummy_content = 2131689541;
		public static int menu_app_evaluation = 2131689591;
		public static int menu_app_share = 2131689592;

		private string() {}
	}
	public static final class style {
		public static int Base_Theme_Template = 2131755122;
		public static int Theme_Template = 2131755658;

		private style() {}
	}
	public static final class styleable {
		public static int[] ButtonBarContainerTheme = { 2130903846, 2130903847 };
		public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
		public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

		private styleable() {}
	}
	public static final class xml {
		public static int backup_rules = 2131886080;
		public static int data_extraction_rules = 2131886081;

		private xml() {}
	}
}
