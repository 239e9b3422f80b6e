package torranex.photo.famousframes;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btnselector=0x7f020000;
        public static final int buttonnormal=0x7f020001;
        public static final int buttonnormal_in=0x7f020002;
        public static final int buttonpressed=0x7f020003;
        public static final int buttonpressed_in=0x7f020004;
        public static final int buttonselector=0x7f020005;
        public static final int pagebackground=0x7f020006;
        public static final int wonder1=0x7f020007;
        public static final int wonder10=0x7f020008;
        public static final int wonder11=0x7f020009;
        public static final int wonder12=0x7f02000a;
        public static final int wonder13=0x7f02000b;
        public static final int wonder14=0x7f02000c;
        public static final int wonder15=0x7f02000d;
        public static final int wonder16=0x7f02000e;
        public static final int wonder2=0x7f02000f;
        public static final int wonder3=0x7f020010;
        public static final int wonder4=0x7f020011;
        public static final int wonder5=0x7f020012;
        public static final int wonder6=0x7f020013;
        public static final int wonder7=0x7f020014;
        public static final int wonder8=0x7f020015;
        public static final int wonder9=0x7f020016;
        public static final int wonder_icon=0x7f020017;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f060006;
        public static final int change_frames=0x7f06000d;
        public static final int choose_camera=0x7f060001;
        public static final int choose_gallery=0x7f060000;
        public static final int choose_market=0x7f060003;
        public static final int click_me=0x7f060010;
        public static final int far=0x7f06000b;
        public static final int gridrow=0x7f060007;
        public static final int imageView1=0x7f06000c;
        public static final int imageView2=0x7f06000a;
        public static final int insert_feedback=0x7f060002;
        public static final int layout=0x7f060009;
        public static final int main=0x7f060008;
        public static final int put_homescreen=0x7f06000f;
        public static final int sd_card=0x7f06000e;
        public static final int sharewith_friends=0x7f060004;
        public static final int startAppBanner=0x7f060005;
        public static final int with_frds=0x7f060011;
        public static final int wonderframes=0x7f060012;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int gdrow=0x7f030001;
        public static final int grid_outline=0x7f030002;
        public static final int putwonder_frames=0x7f030003;
        public static final int wonderframe_grid=0x7f030004;
    }
    public static final class string {
        public static final int Exit=0x7f040002;
        public static final int Rate_Now=0x7f040001;
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
