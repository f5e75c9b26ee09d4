package com.privalor.slice;

public final class R {
    public static final class anim {
        public static final int decelerate_interpolator=0x7f040000;
        public static final int out=0x7f040001;
        public static final int right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int black=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int loading_background=0x7f020002;
        public static final int path=0x7f020003;
        public static final int red=0x7f020004;
        public static final int transparent_background=0x7f020006;
        public static final int welcome=0x7f020005;
    }
    public static final class id {
        public static final int background=0x7f08001b;
        public static final int bottom_bar=0x7f08002c;
        public static final int clear=0x7f08002b;
        public static final int level=0x7f080028;
        public static final int list=0x7f080000;
        public static final int openall=0x7f08002e;
        public static final int path=0x7f08001f;
        public static final int rating=0x7f08002a;
        public static final int row1=0x7f080002;
        public static final int row2=0x7f080007;
        public static final int row3=0x7f08000c;
        public static final int row4=0x7f080011;
        public static final int row5=0x7f080016;
        public static final int seek=0x7f080029;
        public static final int stub=0x7f08001c;
        public static final int submit=0x7f08002d;
        public static final int text=0x7f080001;
        public static final int text1=0x7f080003;
        public static final int text10=0x7f08000e;
        public static final int text11=0x7f08000f;
        public static final int text12=0x7f080010;
        public static final int text13=0x7f080012;
        public static final int text14=0x7f080013;
        public static final int text15=0x7f080014;
        public static final int text16=0x7f080015;
        public static final int text17=0x7f080017;
        public static final int text18=0x7f080018;
        public static final int text19=0x7f080019;
        public static final int text2=0x7f080004;
        public static final int text20=0x7f08001a;
        public static final int text3=0x7f080005;
        public static final int text4=0x7f080006;
        public static final int text5=0x7f080008;
        public static final int text6=0x7f080009;
        public static final int text7=0x7f08000a;
        public static final int text8=0x7f08000b;
        public static final int text9=0x7f08000d;
        public static final int view1=0x7f080020;
        public static final int view2=0x7f080021;
        public static final int view3=0x7f080022;
        public static final int view4=0x7f080023;
        public static final int view5=0x7f080024;
        public static final int view6=0x7f080025;
        public static final int view7=0x7f080026;
        public static final int view8=0x7f080027;
        public static final int view_stub=0x7f08001d;
        public static final int web=0x7f08001e;
    }
    public static final class layout {
        public static final int activity_game_layout=0x7f030000;
        public static final int activity_index_layout=0x7f030001;
        public static final int activity_index_listitem=0x7f030002;
        public static final int activity_index_textview=0x7f030003;
        public static final int activity_main_layout=0x7f030004;
        public static final int images=0x7f030005;
        public static final int list_item=0x7f030006;
        public static final int main=0x7f030007;
        public static final int webview=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int clear=0x7f060007;
        public static final int index_dialog_activity_stage4=0x7f060001;
        public static final int openall=0x7f060005;
        public static final int result_activity_next_exit=0x7f060004;
        public static final int result_activity_next_retry=0x7f060003;
        public static final int result_activity_next_stage=0x7f060002;
        public static final int submit=0x7f060006;
    }
    public static final class style {
        public static final int Theme=0x7f070000;
        public static final int Theme_Transparent=0x7f070001;
    }
    public static final class xml {
        public static final int string=0x7f050000;
        public static final int string_ae=0x7f050001;
        public static final int string_de=0x7f050002;
        public static final int string_fr=0x7f050003;
        public static final int string_jp=0x7f050004;
        public static final int string_ls=0x7f050005;
        public static final int string_ru=0x7f050006;
        public static final int string_zh_rcn=0x7f050007;
    }
}
