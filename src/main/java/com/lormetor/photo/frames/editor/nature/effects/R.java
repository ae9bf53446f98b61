package com.lormetor.photo.frames.editor.nature.effects;

public final class R {

	private R() {}

	public static final class anim {
		private anim() {}

		public static final int scaling123 = 2131820576;
	}
	public static final class attr {
		private attr() {}

		public static final int minTextSize = 2130903734;

		public static final int precision = 2130903821;

		public static final int sizeToFit = 2130903895;
	}
	public static final class color {
		private color() {}

		public static final int colorAccent = 2131034162;

		public static final int colorPrimary = 2131034163;

		public static final int colorPrimaryDark = 2131034164;

		public static final int colorUIDarkGreen = 2131034165;

		public static final int ic_launcher_background = 2131034225;

		public static final int lib_rate_button_bg_color = 2131034226;

		public static final int lib_rate_button_text_color = 2131034227;

		public static final int lib_rate_dialog_bg_color = 2131034228;

		public static final int lib_rate_dialog_five_star_tip_color = 2131034229;

		public static final int lib_rate_dialog_message_text_color = 2131034230;

		public static final int main_design1 = 2131034549;

		public static final int main_design2 = 2131034550;

		public static final int main_design3 = 2131034551;

		public static final int main_editor_blk = 2131034552;

		public static final int main_editor_color = 2131034553;

		public static final int main_editor_gray = 2131034554;

		public static final int main_editor_pink = 2131034555;
	}
	public static final class dimen {
		private dimen() {}

		public static final int _100sdp = 2131099648;

		public static final int _101sdp = 2131099649;

		public static final int _102sdp = 2131099650;

		public static final int _103sdp = 2131099651;

		public static final int _104sdp = 2131099652;

		public static final int _105sdp = 2131099653;

		public static final int _106sdp = 2131099654;

		public static final int _107sdp = 2131099655;

		public static final int _108sdp = 2131099656;

		public static final int _109sdp = 2131099657;

		public static final int _10sdp = 2131099658;

		public static final int _110sdp = 2131099659;

		public static final int _111sdp = 2131099660;

		public static final int _112sdp = 2131099661;

		public static final int _113sdp = 2131099662;

		public static final int _114sdp = 2131099663;

		public static final int _115sdp = 2131099664;

		public static final int _116sdp = 2131099665;

		public static final int _117sdp = 2131099666;

		public static final int _118sdp = 2131099667;

		public static final int _119sdp = 2131099668;

		public static final int _11sdp = 2131099669;

		public static final int _120sdp = 2131099670;

		public static final int _121sdp = 2131099671;

		public static final int _122sdp = 2131099672;

		public static final int _123sdp = 2131099673;

		public static final int _124sdp = 2131099674;

		public static final int _125sdp = 2131099675;

		public static final int _126sdp = 2131099676;

		public static final int _127sdp = 2131099677;

		public static final int _128sdp = 2131099678;

		public static final int _129sdp = 2131099679;

		public static final int _12sdp = 2131099680;

		public static final int _130sdp = 2131099681;

		public static final int _131sdp = 2131099682;

		public static final int _132sdp = 2131099683;

		public static final int _133sdp = 2131099684;

		public static final int _134sdp = 2131099685;

		public static final int _135sdp = 2131099686;

		public static final int _136sdp = 2131099687;

		public static final int _137sdp = 2131099688;

		public static final int _138sdp = 2131099689;

		public static final int _139sdp = 2131099690;

		public static final int _13sdp = 2131099691;

		public static final int _140sdp = 2131099692;

		public static final int _141sdp = 2131099693;

		public static final int _142sdp = 2131099694;

		public static final int _143sdp = 2131099695;

		public static final int _144sdp = 2131099696;

		public static final int _145sdp = 2131099697;

		public static final int _146sdp = 2131099698;

		public static final int _147sdp = 2131099699;

		public static final int _148sdp = 2131099700;

		public static final int _149sdp = 2131099701;

		public static final int _14sdp = 2131099702;

		public static final int _150sdp = 2131099703;

		public static final int _151sdp = 2131099704;

		public static final int _152sdp = 2131099705;

		public static final int _153sdp = 2131099706;

		public static final int _154sdp = 2131099707;

		public static final int _155sdp = 2131099708;

		public static final int _156sdp = 2131099709;

		public static final int _157sdp = 2131099710;

		public static final int _158sdp = 2131099711;

		public static final int _159sdp = 2131099712;

		public static final int _15sdp = 2131099713;

		public static final int _160sdp = 2131099714;

		public static final int _161sdp = 2131099715;

		public static final int _162sdp = 2131099716;

		public static final int _163sdp = 2131099717;

		public static final int _164sdp = 2131099718;

		public static final int _165sdp = 2131099719;

		public static final int _166sdp = 2131099720;

		public static final int _167sdp = 2131099721;

		public static final int _168sdp = 2131099722;

		public static final int _169sdp = 2131099723;

		public static final int _16sdp = 2131099724;

		public static final int _170sdp = 2131099725;

		public static final int _171sdp = 2131099726;

		public static final int _172sdp = 2131099727;

		public static final int _173sdp = 2131099728;

		public static final int _174sdp = 2131099729;

		public static final int _175sdp = 2131099730;

		public static final int _176sdp = 2131099731;

		public static final int _177sdp = 2131099732;

		public static final int _178sdp = 2131099733;

		public static final int _179sdp = 2131099734;

		public static final int _17sdp = 2131099735;

		public static final int _180sdp = 2131099736;

		public static final int _181sdp = 2131099737;

		public static final int _182sdp = 2131099738;

		public static final int _183sdp = 2131099739;

		public static final int _184sdp = 2131099740;

		public static final int _185sdp = 2131099741;

		public static final int _186sdp = 2131099742;

		public static final int _187sdp = 2131099743;

		public static final int _188sdp = 2131099744;

		public static final int _189sdp = 2131099745;

		public static final int _18sdp = 2131099746;

		public static final int _190sdp = 2131099747;

		public static final int _191sdp = 2131099748;

		public static final int _192sdp = 2131099749;

		public static final int _193sdp = 2131099750;

		public static final int _194sdp = 2131099751;

		public static final int _195sdp = 2131099752;

		public static final int _196sdp = 2131099753;

		public static final int _197sdp = 2131099754;

		public static final int _198sdp = 2131099755;

		public static final int _199sdp = 2131099756;

		public static final int _19sdp = 2131099757;

		public static final int _1sdp = 2131099758;

		public static final int _200sdp = 2131099759;

		public static final int _201sdp = 2131099760;

		public static final int _202sdp = 2131099761;

		public static final int _203sdp = 2131099762;

		public static final int _204sdp = 2131099763;

		public static final int _205sdp = 2131099764;

		public static final int _206sdp = 2131099765;

		public static final int _207sdp = 2131099766;

		public static final int _208sdp = 2131099767;

		public static final int _209sdp = 2131099768;

		public static final int _20sdp = 2131099769;

		public static final int _210sdp = 2131099770;

		public static final int _211sdp = 2131099771;

		public static final int _212sdp = 2131099772;

		public static final int _213sdp = 2131099773;

		public static final int _214sdp = 2131099774;

		public static final int _215sdp = 2131099775;

		public static final int _216sdp = 2131099776;

		public static final int _217sdp = 2131099777;

		public static final int _218sdp = 2131099778;

		public static final int _219sdp = 2131099779;

		public static final int _21sdp = 2131099780;

		public static final int _220sdp = 2131099781;

		public static final int _221sdp = 2131099782;

		public static final int _222sdp = 2131099783;

		public static final int _223sdp = 2131099784;

		public static final int _224sdp = 2131099785;

		public static final int _225sdp = 2131099786;

		public static final int _226sdp = 2131099787;

		public static final int _227sdp = 2131099788;

		public static final int _228sdp = 2131099789;

		public static final int _229sdp = 2131099790;

		public static final int _22sdp = 2131099791;

		public static final int _230sdp = 2131099792;

		public static final int _231sdp = 2131099793;

		public static final int _232sdp = 2131099794;

		public static final int _233sdp = 2131099795;

		public static final int _234sdp = 2131099796;

		public static final int _235sdp = 2131099797;

		public static final int _236sdp = 2131099798;

		public static final int _237sdp = 2131099799;

		public static final int _238sdp = 2131099800;

		public static final int _239sdp = 2131099801;

		public static final int _23sdp = 2131099802;

		public static final int _240sdp = 2131099803;

		public static final int _241sdp = 2131099804;

		public static final int _242sdp = 2131099805;

		public static final int _243sdp = 2131099806;

		public static final int _244sdp = 2131099807;

		public static final int _245sdp = 2131099808;

		public static final int _246sdp = 2131099809;

		public static final int _247sdp = 2131099810;

		public static final int _248sdp = 2131099811;

		public static final int _249sdp = 2131099812;

		public static final int _24sdp = 2131099813;

		public static final int _250sdp = 2131099814;

		public static final int _251sdp = 2131099815;

		public static final int _252sdp = 2131099816;

		public static final int _253sdp = 2131099817;

		public static final int _254sdp = 2131099818;

		public static final int _255sdp = 2131099819;

		public static final int _256sdp = 2131099820;

		public static final int _257sdp = 2131099821;

		public static final int _258sdp = 2131099822;

		public static final int _259sdp = 2131099823;

		public static final int _25sdp = 2131099824;

		public static final int _260sdp = 2131099825;

		public static final int _261sdp = 2131099826;

		public static final int _262sdp = 2131099827;

		public static final int _263sdp = 2131099828;

		public static final int _264sdp = 2131099829;

		public static final int _265sdp = 2131099830;

		public static final int _266sdp = 2131099831;

		public static final int _267sdp = 2131099832;

		public static final int _268sdp = 2131099833;

		public static final int _269sdp = 2131099834;

		public static final int _26sdp = 2131099835;

		public static final int _270sdp = 2131099836;

		public static final int _271sdp = 2131099837;

		public static final int _272sdp = 2131099838;

		public static final int _273sdp = 2131099839;

		public static final int _274sdp = 2131099840;

		public static final int _275sdp = 2131099841;

		public static final int _276sdp = 2131099842;

		public static final int _277sdp = 2131099843;

		public static final int _278sdp = 2131099844;

		public static final int _279sdp = 2131099845;

		public static final int _27sdp = 2131099846;

		public static final int _280sdp = 2131099847;

		public static final int _281sdp = 2131099848;

		public static final int _282sdp = 2131099849;

		public static final int _283sdp = 2131099850;

		public static final int _284sdp = 2131099851;

		public static final int _285sdp = 2131099852;

		public static final int _286sdp = 2131099853;

		public static final int _287sdp = 2131099854;

		public static final int _288sdp = 2131099855;

		public static final int _289sdp = 2131099856;

		public static final int _28sdp = 2131099857;

		public static final int _290sdp = 2131099858;

		public static final int _291sdp = 2131099859;

		public static final int _292sdp = 2131099860;

		public static final int _293sdp = 2131099861;

		public static final int _294sdp = 2131099862;

		public static final int _295sdp = 2131099863;

		public static final int _296sdp = 2131099864;

		public static final int _297sdp = 2131099865;

		public static final int _298sdp = 2131099866;

		public static final int _299sdp = 2131099867;

		public static final int _29sdp = 2131099868;

		public static final int _2sdp = 2131099869;

		public static final int _300sdp = 2131099870;

		public static final int _301sdp = 2131099871;

		public static final int _302sdp = 2131099872;

		public static final int _303sdp = 2131099873;

		public static final int _304sdp = 2131099874;

		public static final int _305sdp = 2131099875;

		public static final int _306sdp = 2131099876;

		public static final int _307sdp = 2131099877;

		public static final int _308sdp = 2131099878;

		public static final int _309sdp = 2131099879;

		public static final int _30sdp = 2131099880;

		public static final int _310sdp = 2131099881;

		public static final int _311sdp = 2131099882;

		public static final int _312sdp = 2131099883;

		public static final int _313sdp = 2131099884;

		public static final int _314sdp = 2131099885;

		public static final int _315sdp = 2131099886;

		public static final int _316sdp = 2131099887;

		public static final int _317sdp = 2131099888;

		public static final int _318sdp = 2131099889;

		public static final int _319sdp = 2131099890;

		public static final int _31sdp = 2131099891;

		public static final int _320sdp = 2131099892;

		public static final int _321sdp = 2131099893;

		public static final int _322sdp = 2131099894;

		public static final int _323sdp = 2131099895;

		public static final int _324sdp = 2131099896;

		public static final int _325sdp = 2131099897;

		public static final int _326sdp = 2131099898;

		public static final int _327sdp = 2131099899;

		public static final int _328sdp = 2131099900;

		public static final int _329sdp = 2131099901;

		public static final int _32sdp = 2131099902;

		public static final int _330sdp = 2131099903;

		public static final int _331sdp = 2131099904;

		public static final int _332sdp = 2131099905;

		public static final int _333sdp = 2131099906;

		public static final int _334sdp = 2131099907;

		public static final int _335sdp = 2131099908;

		public static final int _336sdp = 2131099909;

		public static final int _337sdp = 2131099910;

		public static final int _338sdp = 2131099911;

		public static final int _339sdp = 2131099912;

		public static final int _33sdp = 2131099913;

		public static final int _340sdp = 2131099914;

		public static final int _341sdp = 2131099915;

		public static final int _342sdp = 2131099916;

		public static final int _343sdp = 2131099917;

		public static final int _344sdp = 2131099918;

		public static final int _345sdp = 2131099919;

		public static final int _346sdp = 2131099920;

		public static final int _347sdp = 2131099921;

		public static final int _348sdp = 2131099922;

		public static final int _349sdp = 2131099923;

		public static final int _34sdp = 2131099924;

		public static final int _350sdp = 2131099925;

		public static final int _351sdp = 2131099926;

		public static final int _352sdp = 2131099927;

		public static final int _353sdp = 2131099928;

		public static final int _354sdp = 2131099929;

		public static final int _355sdp = 2131099930;

		public static final int _356sdp = 2131099931;

		public static final int _357sdp = 2131099932;

		public static final int _358sdp = 2131099933;

		public static final int _359sdp = 2131099934;

		public static final int _35sdp = 2131099935;

		public static final int _360sdp = 2131099936;

		public static final int _361sdp = 2131099937;

		public static final int _362sdp = 2131099938;

		public static final int _363sdp = 2131099939;

		public static final int _364sdp = 2131099940;

		public static final int _365sdp = 2131099941;

		public static final int _366sdp = 2131099942;

		public static final int _367sdp = 2131099943;

		public static final int _368sdp = 2131099944;

		public static final int _369sdp = 2131099945;

		public static final int _36sdp = 2131099946;

		public static final int _370sdp = 2131099947;

		public static final int _371sdp = 2131099948;

		public static final int _372sdp = 2131099949;

		public static final int _373sdp = 2131099950;

		public static final int _374sdp = 2131099951;

		public static final int _375sdp = 2131099952;

		public static final int _376sdp = 2131099953;

		public static final int _377sdp = 2131099954;

		public static final int _378sdp = 2131099955;

		public static final int _379sdp = 2131099956;

		public static final int _37sdp = 2131099957;

		public static final int _380sdp = 2131099958;

		public static final int _381sdp = 2131099959;

		public static final int _382sdp = 2131099960;

		public static final int _383sdp = 2131099961;

		public static final int _384sdp = 2131099962;

		public static final int _385sdp = 2131099963;

		public static final int _386sdp = 2131099964;

		public static final int _387sdp = 2131099965;

		public static final int _388sdp = 2131099966;

		public static final int _389sdp = 2131099967;

		public static final int _38sdp = 2131099968;

		public static final int _390sdp = 2131099969;

		public static final int _391sdp = 2131099970;

		public static final int _392sdp = 2131099971;

		public static final int _393sdp = 2131099972;

		public static final int _394sdp = 2131099973;

		public static final int _395sdp = 2131099974;

		public static final int _396sdp = 2131099975;

		public static final int _397sdp = 2131099976;

		public static final int _398sdp = 2131099977;

		public static final int _399sdp = 2131099978;

		public static final int _39sdp = 2131099979;

		public static final int _3sdp = 2131099980;

		public static final int _400sdp = 2131099981;

		public static final int _401sdp = 2131099982;

		public static final int _402sdp = 2131099983;

		public static final int _403sdp = 2131099984;

		public static final int _404sdp = 2131099985;

		public static final int _405sdp = 2131099986;

		public static final int _406sdp = 2131099987;

		public static final int _407sdp = 2131099988;

		public static final int _408sdp = 2131099989;

		public static final int _409sdp = 2131099990;

		public static final int _40sdp = 2131099991;

		public static final int _410sdp = 2131099992;

		public static final int _411sdp = 2131099993;

		public static final int _412sdp = 2131099994;

		public static final int _413sdp = 2131099995;

		public static final int _414sdp = 2131099996;

		public static final int _415sdp = 2131099997;

		public static final int _416sdp = 2131099998;

		public static final int _417sdp = 2131099999;

		public static final int _418sdp = 2131100000;

		public static final int _419sdp = 2131100001;

		public static final int _41sdp = 2131100002;

		public static final int _420sdp = 2131100003;

		public static final int _421sdp = 2131100004;

		public static final int _422sdp = 2131100005;

		public static final int _423sdp = 2131100006;

		public static final int _424sdp = 2131100007;

		public static final int _425sdp = 2131100008;

		public static final int _426sdp = 2131100009;

		public static final int _427sdp = 2131100010;

		public static final int _428sdp = 2131100011;

		public static final int _429sdp = 2131100012;

		public static final int _42sdp = 2131100013;

		public static final int _430sdp = 2131100014;

		public static final int _431sdp = 2131100015;

		public static final int _432sdp = 2131100016;

		public static final int _433sdp = 2131100017;

		public static final int _434sdp = 2131100018;

		public static final int _435sdp = 2131100019;

		public static final int _436sdp = 2131100020;

		public static final int _437sdp = 2131100021;

		public static final int _438sdp = 2131100022;

		public static final int _439sdp = 2131100023;

		public static final int _43sdp = 2131100024;

		public static final int _440sdp = 2131100025;

		public static final int _441sdp = 2131100026;

		public static final int _442sdp = 2131100027;

		public static final int _443sdp = 2131100028;

		public static final int _444sdp = 2131100029;

		public static final int _445sdp = 2131100030;

		public static final int _446sdp = 2131100031;

		public static final int _447sdp = 2131100032;

		public static final int _448sdp = 2131100033;

		public static final int _449sdp = 2131100034;

		public static final int _44sdp = 2131100035;

		public static final int _450sdp = 2131100036;

		public static final int _451sdp = 2131100037;

		public static final int _452sdp = 2131100038;

		public static final int _453sdp = 2131100039;

		public static final int _454sdp = 2131100040;

		public static final int _455sdp = 2131100041;

		public static final int _456sdp = 2131100042;

		public static final int _457sdp = 2131100043;

		public static final int _458sdp = 2131100044;

		public static final int _459sdp = 2131100045;

		public static final int _45sdp = 2131100046;

		public static final int _460sdp = 2131100047;

		public static final int _461sdp = 2131100048;

		public static final int _462sdp = 2131100049;

		public static final int _463sdp = 2131100050;

		public static final int _464sdp = 2131100051;

		public static final int _465sdp = 2131100052;

		public static final int _466sdp = 2131100053;

		public static final int _467sdp = 2131100054;

		public static final int _468sdp = 2131100055;

		public static final int _469sdp = 2131100056;

		public static final int _46sdp = 2131100057;

		public static final int _470sdp = 2131100058;

		public static final int _471sdp = 2131100059;

		public static final int _472sdp = 2131100060;

		public static final int _473sdp = 2131100061;

		public static final int _474sdp = 2131100062;

		public static final int _475sdp = 2131100063;

		public static final int _476sdp = 2131100064;

		public static final int _477sdp = 2131100065;

		public static final int _478sdp = 2131100066;

		public static final int _479sdp = 2131100067;

		public static final int _47sdp = 2131100068;

		public static final int _480sdp = 2131100069;

		public static final int _481sdp = 2131100070;

		public static final int _482sdp = 2131100071;

		public static final int _483sdp = 2131100072;

		public static final int _484sdp = 2131100073;

		public static final int _485sdp = 2131100074;

		public static final int _486sdp = 2131100075;

		public static final int _487sdp = 2131100076;

		public static final int _488sdp = 2131100077;

		public static final int _489sdp = 2131100078;

		public static final int _48sdp = 2131100079;

		public static final int _490sdp = 2131100080;

		public static final int _491sdp = 2131100081;

		public static final int _492sdp = 2131100082;

		public static final int _493sdp = 2131100083;

		public static final int _494sdp = 2131100084;

		public static final int _495sdp = 2131100085;

		public static final int _496sdp = 2131100086;

		public static final int _497sdp = 2131100087;

		public static final int _498sdp = 2131100088;

		public static final int _499sdp = 2131100089;

		public static final int _49sdp = 2131100090;

		public static final int _4sdp = 2131100091;

		public static final int _500sdp = 2131100092;

		public static final int _501sdp = 2131100093;

		public static final int _502sdp = 2131100094;

		public static final int _503sdp = 2131100095;

		public static final int _504sdp = 2131100096;

		public static final int _505sdp = 2131100097;

		public static final int _506sdp = 2131100098;

		public static final int _507sdp = 2131100099;

		public static final int _508sdp = 2131100100;

		public static final int _509sdp = 2131100101;

		public static final int _50sdp = 2131100102;

		public static final int _510sdp = 2131100103;

		public static final int _511sdp = 2131100104;

		public static final int _512sdp = 2131100105;

		public static final int _513sdp = 2131100106;

		public static final int _514sdp = 2131100107;

		public static final int _515sdp = 2131100108;

		public static final int _516sdp = 2131100109;

		public static final int _517sdp = 2131100110;

		public static final int _518sdp = 2131100111;

		public static final int _519sdp = 2131100112;

		public static final int _51sdp = 2131100113;

		public static final int _520sdp = 2131100114;

		public static final int _521sdp = 2131100115;

		public static final int _522sdp = 2131100116;

		public static final int _523sdp = 2131100117;

		public static final int _524sdp = 2131100118;

		public static final int _525sdp = 2131100119;

		public static final int _526sdp = 2131100120;

		public static final int _527sdp = 2131100121;

		public static final int _528sdp = 2131100122;

		public static final int _529sdp = 2131100123;

		public static final int _52sdp = 2131100124;

		public static final int _530sdp = 2131100125;

		public static final int _531sdp = 2131100126;

		public static final int _532sdp = 2131100127;

		public static final int _533sdp = 2131100128;

		public static final int _534sdp = 2131100129;

		public static final int _535sdp = 2131100130;

		public static final int _536sdp = 2131100131;

		public static final int _537sdp = 2131100132;

		public static final int _538sdp = 2131100133;

		public static final int _539sdp = 2131100134;

		public static final int _53sdp = 2131100135;

		public static final int _540sdp = 2131100136;

		public static final int _541sdp = 2131100137;

		public static final int _542sdp = 2131100138;

		public static final int _543sdp = 2131100139;

		public static final int _544sdp = 2131100140;

		public static final int _545sdp = 2131100141;

		public static final int _546sdp = 2131100142;

		public static final int _547sdp = 2131100143;

		public static final int _548sdp = 2131100144;

		public static final int _549sdp = 2131100145;

		public static final int _54sdp = 2131100146;

		public static final int _550sdp = 2131100147;

		public static final int _551sdp = 2131100148;

		public static final int _552sdp = 2131100149;

		public static final int _553sdp = 2131100150;

		public static final int _554sdp = 2131100151;

		public static final int _555sdp = 2131100152;

		public static final int _556sdp = 2131100153;

		public static final int _557sdp = 2131100154;

		public static final int _558sdp = 2131100155;

		public static final int _559sdp = 2131100156;

		public static final int _55sdp = 2131100157;

		public static final int _560sdp = 2131100158;

		public static final int _561sdp = 2131100159;

		public static final int _562sdp = 2131100160;

		public static final int _563sdp = 2131100161;

		public static final int _564sdp = 2131100162;

		public static final int _565sdp = 2131100163;

		public static final int _566sdp = 2131100164;

		public static final int _567sdp = 2131100165;

		public static final int _568sdp = 2131100166;

		public static final int _569sdp = 2131100167;

		public static final int _56sdp = 2131100168;

		public static final int _570sdp = 2131100169;

		public static final int _571sdp = 2131100170;

		public static final int _572sdp = 2131100171;

		public static final int _573sdp = 2131100172;

		public static final int _574sdp = 2131100173;

		public static final int _575sdp = 2131100174;

		public static final int _576sdp = 2131100175;

		public static final int _577sdp = 2131100176;

		public static final int _578sdp = 2131100177;

		public static final int _579sdp = 2131100178;

		public static final int _57sdp = 2131100179;

		public static final int _580sdp = 2131100180;

		public static final int _581sdp = 2131100181;

		public static final int _582sdp = 2131100182;

		public static final int _583sdp = 2131100183;

		public static final int _584sdp = 2131100184;

		public static final int _585sdp = 2131100185;

		public static final int _586sdp = 2131100186;

		public static final int _587sdp = 2131100187;

		public static final int _588sdp = 2131100188;

		public static final int _589sdp = 2131100189;

		public static final int _58sdp = 2131100190;

		public static final int _590sdp = 2131100191;

		public static final int _591sdp = 2131100192;

		public static final int _592sdp = 2131100193;

		public static final int _593sdp = 2131100194;

		public static final int _594sdp = 2131100195;

		public static final int _595sdp = 2131100196;

		public static final int _596sdp = 2131100197;

		public static final int _597sdp = 2131100198;

		public static final int _598sdp = 2131100199;

		public static final int _599sdp = 2131100200;

		public static final int _59sdp = 2131100201;

		public static final int _5sdp = 2131100202;

		public static final int _600sdp = 2131100203;

		public static final int _60sdp = 2131100204;

		public static final int _61sdp = 2131100205;

		public static final int _62sdp = 2131100206;

		public static final int _63sdp = 2131100207;

		public static final int _64sdp = 2131100208;

		public static final int _65sdp = 2131100209;

		public static final int _66sdp = 2131100210;

		public static final int _67sdp = 2131100211;

		public static final int _68sdp = 2131100212;

		public static final int _69sdp = 2131100213;

		public static final int _6sdp = 2131100214;

		public static final int _70sdp = 2131100215;

		public static final int _71sdp = 2131100216;

		public static final int _72sdp = 2131100217;

		public static final int _73sdp = 2131100218;

		public static final int _74sdp = 2131100219;

		public static final int _75sdp = 2131100220;

		public static final int _76sdp = 2131100221;

		public static final int _77sdp = 2131100222;

		public static final int _78sdp = 2131100223;

		public static final int _79sdp = 2131100224;

		public static final int _7sdp = 2131100225;

		public static final int _80sdp = 2131100226;

		public static final int _81sdp = 2131100227;

		public static final int _82sdp = 2131100228;

		public static final int _83sdp = 2131100229;

		public static final int _84sdp = 2131100230;

		public static final int _85sdp = 2131100231;

		public static final int _86sdp = 2131100232;

		public static final int _87sdp = 2131100233;

		public static final int _88sdp = 2131100234;

		public static final int _89sdp = 2131100235;

		public static final int _8sdp = 2131100236;

		public static final int _90sdp = 2131100237;

		public static final int _91sdp = 2131100238;

		public static final int _92sdp = 2131100239;

		public static final int _93sdp = 2131100240;

		public static final int _94sdp = 2131100241;

		public static final int _95sdp = 2131100242;

		public static final int _96sdp = 2131100243;

		public static final int _97sdp = 2131100244;

		public static final int _98sdp = 2131100245;

		public static final int _99sdp = 2131100246;

		public static final int _9sdp = 2131100247;

		public static final int _minus10sdp = 2131100248;

		public static final int _minus11sdp = 2131100249;

		public static final int _minus12sdp = 2131100250;

		public static final int _minus13sdp = 2131100251;

		public static final int _minus14sdp = 2131100252;

		public static final int _minus15sdp = 2131100253;

		public static final int _minus16sdp = 2131100254;

		public static final int _minus17sdp = 2131100255;

		public static final int _minus18sdp = 2131100256;

		public static final int _minus19sdp = 2131100257;

		public static final int _minus1sdp = 2131100258;

		public static final int _minus20sdp = 2131100259;

		public static final int _minus21sdp = 2131100260;

		public static final int _minus22sdp = 2131100261;

		public static final int _minus23sdp = 2131100262;

		public static final int _minus24sdp = 2131100263;

		public static final int _minus25sdp = 2131100264;

		public static final int _minus26sdp = 2131100265;

		public static final int _minus27sdp = 2131100266;

		public static final int _minus28sdp = 2131100267;

		public static final int _minus29sdp = 2131100268;

		public static final int _minus2sdp = 2131100269;

		public static final int _minus30sdp = 2131100270;

		public static final int _minus31sdp = 2131100271;

		public static final int _minus32sdp = 2131100272;

		public static final int _minus33sdp = 2131100273;

		public static final int _minus34sdp = 2131100274;

		public static final int _minus35sdp = 2131100275;

		public static final int _minus36sdp = 2131100276;

		public static final int _minus37sdp = 2131100277;

		public static final int _minus38sdp = 2131100278;

		public static final int _minus39sdp = 2131100279;

		public static final int _minus3sdp = 2131100280;

		public static final int _minus40sdp = 2131100281;

		public static final int _minus41sdp = 2131100282;

		public static final int _minus42sdp = 2131100283;

		public static final int _minus43sdp = 2131100284;

		public static final int _minus44sdp = 2131100285;

		public static final int _minus45sdp = 2131100286;

		public static final int _minus46sdp = 2131100287;

		public static final int _minus47sdp = 2131100288;

		public static final int _minus48sdp = 2131100289;

		public static final int _minus49sdp = 2131100290;

		public static final int _minus4sdp = 2131100291;

		public static final int _minus50sdp = 2131100292;

		public static final int _minus51sdp = 2131100293;

		public static final int _minus52sdp = 2131100294;

		public static final int _minus53sdp = 2131100295;

		public static final int _minus54sdp = 2131100296;

		public static final int _minus55sdp = 2131100297;

		public static final int _minus56sdp = 2131100298;

		public static final int _minus57sdp = 2131100299;

		public static final int _minus58sdp = 2131100300;

		public static final int _minus59sdp = 2131100301;

		public static final int _minus5sdp = 2131100302;

		public static final int _minus60sdp = 2131100303;

		public static final int _minus6sdp = 2131100304;

		public static final int _minus7sdp = 2131100305;

		public static final int _minus8sdp = 2131100306;

		public static final int _minus9sdp = 2131100307;

		public static final int activity_horizontal_margin = 2131100390;

		public static final int activity_vertical_margin = 2131100391;

		public static final int banner_height = 2131100397;

		public static final int framesize = 2131100466;
	}
	public static final class drawable {
		private drawable() {}

		public static final int ads_loader = 2131165272;

		public static final int ads_view = 2131165273;

		public static final int app_bg_gallery = 2131165281;

		public static final int app_btn_backtoapp1 = 2131165282;

		public static final int app_btn_backtoapp2 = 2131165283;

		public static final int app_btn_bg = 2131165284;

		public static final int app_btn_close = 2131165285;

		public static final int app_btn_close2 = 2131165286;

		public static final int app_btn_creation = 2131165287;

		public static final int app_btn_delete = 2131165288;

		public static final int app_btn_effcts = 2131165289;

		public static final int app_btn_frame = 2131165290;

		public static final int app_btn_frames = 2131165291;

		public static final int app_btn_loader = 2131165292;

		public static final int app_btn_save = 2131165293;

		public static final int app_btn_share = 2131165294;

		public static final int app_btn_start = 2131165295;

		public static final int app_btn_sticker = 2131165296;

		public static final int app_btn_text = 2131165297;

		public static final int app_editor_album = 2131165298;

		public static final int app_editor_bg = 2131165299;

		public static final int app_editor_color = 2131165300;

		public static final int app_editor_pics = 2131165301;

		public static final int app_editor_save = 2131165302;

		public static final int app_editor_sticker = 2131165303;

		public static final int app_editor_text = 2131165304;

		public static final int app_eraser_1 = 2131165305;

		public static final int app_eraser_done = 2131165306;

		public static final int app_eraser_redo = 2131165307;

		public static final int app_eraser_undo = 2131165308;

		public static final int app_frame_texture = 2131165309;

		public static final int app_header = 2131165310;

		public static final int app_headers2 = 2131165311;

		public static final int app_img_clode = 2131165312;

		public static final int app_img_done = 2131165313;

		public static final int app_img_filter = 2131165314;

		public static final int app_img_flip = 2131165315;

		public static final int app_img_gallery = 2131165316;

		public static final int app_img_plus = 2131165317;

		public static final int app_img_replace = 2131165318;

		public static final int app_txt_center = 2131165319;

		public static final int app_txt_face = 2131165320;

		public static final int app_txt_gravity = 2131165321;

		public static final int app_txt_kb = 2131165322;

		public static final int app_txt_left = 2131165323;

		public static final int app_txt_paint = 2131165324;

		public static final int app_txt_right = 2131165325;

		public static final int app_txt_shadow1 = 2131165326;

		public static final int app_txt_shadow2 = 2131165327;

		public static final int app_txt_submit = 2131165328;

		public static final int auto_erase_1 = 2131165329;

		public static final int auto_erase_2 = 2131165330;

		public static final int auto_erase_album = 2131165331;

		public static final int auto_erase_bg = 2131165332;

		public static final int auto_erase_fitscreen = 2131165333;

		public static final int auto_erase_lasso = 2131165334;

		public static final int auto_erase_re = 2131165335;

		public static final int auto_erase_redo = 2131165336;

		public static final int auto_erase_reset = 2131165337;

		public static final int auto_erase_restore = 2131165338;

		public static final int auto_erase_save = 2131165339;

		public static final int auto_erase_undo = 2131165340;

		public static final int auto_erase_zoom = 2131165341;

		public static final int button_back_app = 2131165353;

		public static final int button_close_app = 2131165354;

		public static final int button_info = 2131165355;

		public static final int button_rateus = 2131165356;

		public static final int button_round1 = 2131165357;

		public static final int dual_frame2 = 2131165382;

		public static final int garden_frame_1 = 2131165383;

		public static final int garden_frame_10 = 2131165384;

		public static final int garden_frame_11 = 2131165385;

		public static final int garden_frame_12 = 2131165386;

		public static final int garden_frame_13 = 2131165387;

		public static final int garden_frame_14 = 2131165388;

		public static final int garden_frame_2 = 2131165389;

		public static final int garden_frame_3 = 2131165390;

		public static final int garden_frame_4 = 2131165391;

		public static final int garden_frame_5 = 2131165392;

		public static final int garden_frame_6 = 2131165393;

		public static final int garden_frame_7 = 2131165394;

		public static final int garden_frame_8 = 2131165395;

		public static final int garden_frame_9 = 2131165396;

		public static final int garden_item0 = 2131165397;

		public static final int garden_item1 = 2131165398;

		public static final int garden_item10 = 2131165399;

		public static final int garden_item11 = 2131165400;

		public static final int garden_item12 = 2131165401;

		public static final int garden_item13 = 2131165402;

		public static final int garden_item14 = 2131165403;

		public static final int garden_item15 = 2131165404;

		public static final int garden_item16 = 2131165405;

		public static final int garden_item17 = 2131165406;

		public static final int garden_item18 = 2131165407;

		public static final int garden_item19 = 2131165408;

		public static final int garden_item2 = 2131165409;

		public static final int garden_item20 = 2131165410;

		public static final int garden_item21 = 2131165411;

		public static final int garden_item22 = 2131165412;

		public static final int garden_item23 = 2131165413;

		public static final int garden_item24 = 2131165414;

		public static final int garden_item25 = 2131165415;

		public static final int garden_item26 = 2131165416;

		public static final int garden_item27 = 2131165417;

		public static final int garden_item28 = 2131165418;

		public static final int garden_item29 = 2131165419;

		public static final int garden_item3 = 2131165420;

		public static final int garden_item30 = 2131165421;

		public static final int garden_item31 = 2131165422;

		public static final int garden_item32 = 2131165423;

		public static final int garden_item33 = 2131165424;

		public static final int garden_item34 = 2131165425;

		public static final int garden_item35 = 2131165426;

		public static final int garden_item36 = 2131165427;

		public static final int garden_item37 = 2131165428;

		public static final int garden_item38 = 2131165429;

		public static final int garden_item39 = 2131165430;

		public static final int garden_item4 = 2131165431;

		public static final int garden_item40 = 2131165432;

		public static final int garden_item41 = 2131165433;

		public static final int garden_item42 = 2131165434;

		public static final int garden_item43 = 2131165435;

		public static final int garden_item44 = 2131165436;

		public static final int garden_item45 = 2131165437;

		public static final int garden_item46 = 2131165438;

		public static final int garden_item47 = 2131165439;

		public static final int garden_item48 = 2131165440;

		public static final int garden_item49 = 2131165441;

		public static final int garden_item5 = 2131165442;

		public static final int garden_item50 = 2131165443;

		public static final int garden_item51 = 2131165444;

		public static final int garden_item52 = 2131165445;

		public static final int garden_item53 = 2131165446;

		public static final int garden_item54 = 2131165447;

		public static final int garden_item55 = 2131165448;

		public static final int garden_item56 = 2131165449;

		public static final int garden_item57 = 2131165450;

		public static final int garden_item58 = 2131165451;

		public static final int garden_item59 = 2131165452;

		public static final int garden_item6 = 2131165453;

		public static final int garden_item60 = 2131165454;

		public static final int garden_item61 = 2131165455;

		public static final int garden_item62 = 2131165456;

		public static final int garden_item63 = 2131165457;

		public static final int garden_item64 = 2131165458;

		public static final int garden_item65 = 2131165459;

		public static final int garden_item66 = 2131165460;

		public static final int garden_item67 = 2131165461;

		public static final int garden_item68 = 2131165462;

		public static final int garden_item69 = 2131165463;

		public static final int garden_item7 = 2131165464;

		public static final int garden_item8 = 2131165465;

		public static final int garden_item9 = 2131165466;

		public static final int ic_launcher_background = 2131165472;

		public static final int icn_circular_progress = 2131165482;

		public static final int icn_pattern = 2131165483;

		public static final int icn_progressbar = 2131165484;

		public static final int lets_start_btn = 2131165485;

		public static final int nature_creation2 = 2131165514;

		public static final int nature_editor2 = 2131165515;

		public static final int nature_effect_dual_1 = 2131165516;

		public static final int nature_effect_dual_10 = 2131165517;

		public static final int nature_effect_dual_11 = 2131165518;

		public static final int nature_effect_dual_12 = 2131165519;

		public static final int nature_effect_dual_13 = 2131165520;

		public static final int nature_effect_dual_14 = 2131165521;

		public static final int nature_effect_dual_15 = 2131165522;

		public static final int nature_effect_dual_16 = 2131165523;

		public static final int nature_effect_dual_2 = 2131165524;

		public static final int nature_effect_dual_3 = 2131165525;

		public static final int nature_effect_dual_4 = 2131165526;

		public static final int nature_effect_dual_5 = 2131165527;

		public static final int nature_effect_dual_6 = 2131165528;

		public static final int nature_effect_dual_7 = 2131165529;

		public static final int nature_effect_dual_8 = 2131165530;

		public static final int nature_effect_dual_9 = 2131165531;

		public static final int selector_border = 2131165548;

		public static final int selector_draw = 2131165549;

		public static final int selector_edit_text = 2131165550;

		public static final int selector_frame_bg = 2131165551;

		public static final int selector_permission = 2131165552;

		public static final int selector_permission2 = 2131165553;

		public static final int selector_start = 2131165554;

		public static final int selector_sticker = 2131165555;

		public static final int single_frame2 = 2131165556;

		public static final int small_dual_1 = 2131165557;

		public static final int small_dual_10 = 2131165558;

		public static final int small_dual_11 = 2131165559;

		public static final int small_dual_12 = 2131165560;

		public static final int small_dual_13 = 2131165561;

		public static final int small_dual_14 = 2131165562;

		public static final int small_dual_15 = 2131165563;

		public static final int small_dual_16 = 2131165564;

		public static final int small_dual_2 = 2131165565;

		public static final int small_dual_3 = 2131165566;

		public static final int small_dual_4 = 2131165567;

		public static final int small_dual_5 = 2131165568;

		public static final int small_dual_6 = 2131165569;

		public static final int small_dual_7 = 2131165570;

		public static final int small_dual_8 = 2131165571;

		public static final int small_dual_9 = 2131165572;

		public static final int small_single1 = 2131165573;

		public static final int small_single10 = 2131165574;

		public static final int small_single11 = 2131165575;

		public static final int small_single12 = 2131165576;

		public static final int small_single13 = 2131165577;

		public static final int small_single14 = 2131165578;

		public static final int small_single2 = 2131165579;

		public static final int small_single3 = 2131165580;

		public static final int small_single4 = 2131165581;

		public static final int small_single5 = 2131165582;

		public static final int small_single6 = 2131165583;

		public static final int small_single7 = 2131165584;

		public static final int small_single8 = 2131165585;

		public static final int small_single9 = 2131165586;

		public static final int splash_screen_bg = 2131165587;
	}
	public static final class id {
		private id() {}

		public static final int autoFitTextView = 2131230828;

		public static final int btnInstall = 2131230841;

		public static final int btnSubmit = 2131230842;

		public static final int btn_dones123 = 2131230843;

		public static final int buttonAppStart = 2131230844;

		public static final int buttonBrush = 2131230845;

		public static final int buttonFrame = 2131230846;

		public static final int buttonLater = 2131230847;

		public static final int buttonLetsdothis = 2131230848;

		public static final int buttonSave = 2131230850;

		public static final int buttonSticker = 2131230851;

		public static final int buttonText = 2131230852;

		public static final int button_back_app1 = 2131230853;

		public static final int button_close_app1 = 2131230854;

		public static final int deleteBitmap = 2131230897;

		public static final int doneImg = 2131230911;

		public static final int editTextColor = 2131230924;

		public static final int editorSaved = 2131230926;

		public static final int eraseBrushViews = 2131230934;

		public static final int fl_adplaceholder1 = 2131230949;

		public static final int frameItem1s = 2131230954;

		public static final int frameNativeAds = 2131230955;

		public static final int frameNativeAds1 = 2131230956;

		public static final int gardenEditorMain = 2131230958;

		public static final int gpuMain1 = 2131230963;

		public static final int gpuSubmit = 2131230964;

		public static final int gpuViews1 = 2131230965;

		public static final int gridViewCreation = 2131230968;

		public static final int gvFrames = 2131230972;

		public static final int gvGallery = 2131230973;

		public static final int gvGardenSticker = 2131230974;

		public static final int headerText = 2131230975;

		public static final int horizontalFrame = 2131230981;

		public static final int hscGpu = 2131230982;

		public static final int imageBanner = 2131230991;

		public static final int imageView1s = 2131230992;

		public static final int imgAuto = 2131230998;

		public static final int imgBtnTexture = 2131230999;

		public static final int imgEditor1s = 2131231000;

		public static final int imgEditorText = 2131231001;

		public static final int imgEditorTextAlighn = 2131231002;

		public static final int imgEditorTextColor = 2131231003;

		public static final int imgEditorTextFont = 2131231004;

		public static final int imgEditorTextShadow = 2131231005;

		public static final int imgEraser = 2131231006;

		public static final int imgFitScreen = 2131231007;

		public static final int imgFrameItem = 2131231008;

		public static final int imgGallery1 = 2131231009;

		public static final int imgItem1s = 2131231010;

		public static final int imgLassoo = 2131231011;

		public static final int imgLoadingItem1s = 2131231012;

		public static final int imgRateMe = 2131231013;

		public static final int imgRedo1 = 2131231014;

		public static final int imgReset = 2131231015;

		public static final int imgRestore = 2131231016;

		public static final int imgSaveErase = 2131231017;

		public static final int imgShareBitmap = 2131231018;

		public static final int imgStickerItem1 = 2131231019;

		public static final int imgUndo1 = 2131231020;

		public static final int imgZoom = 2131231021;

		public static final int incFrame = 2131231022;

		public static final int incTexture = 2131231023;

		public static final int itemImgColor = 2131231028;

		public static final int itemSubmitEditor = 2131231029;

		public static final int itemTxtColor = 2131231030;

		public static final int linAds = 2131231042;

		public static final int linBottom = 2131231043;

		public static final int linBottom1 = 2131231044;

		public static final int linBtnEraser = 2131231045;

		public static final int linButton1s = 2131231046;

		public static final int linDoubleCLick1 = 2131231047;

		public static final int linDoubleCLick2 = 2131231048;

		public static final int linDoubleCLick3 = 2131231049;

		public static final int linDoubleCLick4 = 2131231050;

		public static final int linEditorText = 2131231051;

		public static final int linErase = 2131231052;

		public static final int linExitButton = 2131231053;

		public static final int linGallery = 2131231054;

		public static final int linGalleryitem1s = 2131231055;

		public static final int linGpu = 2131231056;

		public static final int linGpuItem = 2131231057;

		public static final int linItemFrame = 2131231058;

		public static final int linMainButtonFrame = 2131231059;

		public static final int linSeek1 = 2131231060;

		public static final int linSeekOffset = 2131231061;

		public static final int linThresold = 2131231062;

		public static final int lvGallery = 2131231068;

		public static final int mainFrameEraser1 = 2131231069;

		public static final int mainStickerView = 2131231070;

		public static final int mediaViews1 = 2131231092;

		public static final int myCreationGv = 2131231129;

		public static final int offsetSeekbar = 2131231148;

		public static final int offsetSeekbar1 = 2131231149;

		public static final int pBar1 = 2131231153;

		public static final int pbBarItem1s = 2131231163;

		public static final int pbBarSplash = 2131231164;

		public static final int rateBar1 = 2131231173;

		public static final int recycleViewColor = 2131231176;

		public static final int recyclerview123 = 2131231178;

		public static final int redoImg = 2131231179;

		public static final int relAds1 = 2131231180;

		public static final int relAds123 = 2131231181;

		public static final int relAds2 = 2131231182;

		public static final int relAds2s = 2131231183;

		public static final int relAds3 = 2131231184;

		public static final int relAdsMedia = 2131231185;

		public static final int relAutoFitTextView = 2131231186;

		public static final int relBannerAds = 2131231187;

		public static final int relBottomAds = 2131231188;

		public static final int relBrushSize = 2131231189;

		public static final int relEditorTextMain = 2131231190;

		public static final int relEraseSeekbar = 2131231191;

		public static final int relEraseView = 2131231192;

		public static final int relEraser1 = 2131231193;

		public static final int relFrame1 = 2131231194;

		public static final int relFrameItem = 2131231195;

		public static final int relGalleryitem1s = 2131231196;

		public static final int relGpu = 2131231197;

		public static final int relHardness = 2131231198;

		public static final int relIcon1 = 2131231199;

		public static final int relItem1s = 2131231200;

		public static final int relItem2s = 2131231201;

		public static final int relLoadingItem1s = 2131231202;

		public static final int relPBBar1 = 2131231203;

		public static final int relPermission1 = 2131231204;

		public static final int relPermission2 = 2131231205;

		public static final int relSeek1 = 2131231206;

		public static final int relSlash1 = 2131231207;

		public static final int relSplash1 = 2131231208;

		public static final int relText1s = 2131231209;

		public static final int relWarning1 = 2131231210;

		public static final int relativeAdsView = 2131231211;

		public static final int relativeHeaders = 2131231212;

		public static final int relativeHeaders1 = 2131231213;

		public static final int relativeNativeAds = 2131231214;

		public static final int relativeOffset = 2131231215;

		public static final int relativeShareDelete = 2131231216;

		public static final int seekBrushSize = 2131231246;

		public static final int seekHardness = 2131231247;

		public static final int shareBitmap = 2131231253;

		public static final int sizeSeekbar = 2131231259;

		public static final int slashEditor = 2131231261;

		public static final int slashOne = 2131231262;

		public static final int slashTwo = 2131231263;

		public static final int strBrushSize = 2131231291;

		public static final int strHardness = 2131231292;

		public static final int strOffset = 2131231293;

		public static final int thresoldSeek = 2131231335;

		public static final int touchImgView = 2131231345;

		public static final int txtAdBody = 2131231355;

		public static final int txtAdPrice = 2131231356;

		public static final int txtAds = 2131231357;

		public static final int txtAdstore = 2131231358;

		public static final int txtAppIcon = 2131231359;

		public static final int txtBold1 = 2131231360;

		public static final int txtCancel1s = 2131231361;

		public static final int txtConfirm1s = 2131231362;

		public static final int txtDesc = 2131231363;

		public static final int txtExitAds1 = 2131231364;

		public static final int txtGallery = 2131231365;

		public static final int txtGalleryitem1s = 2131231366;

		public static final int txtHeadLine = 2131231367;

		public static final int txtItem2s = 2131231368;

		public static final int txtItem3s = 2131231369;

		public static final int txtItemFOnt = 2131231370;

		public static final int txtMain1 = 2131231371;

		public static final int txtMain2 = 2131231372;

		public static final int txtMessageExit = 2131231373;

		public static final int txtNoSaved = 2131231374;

		public static final int txtNormal1 = 2131231375;

		public static final int txtSeekOffset = 2131231376;

		public static final int txtSize = 2131231377;

		public static final int txtThresold = 2131231378;

		public static final int undoImg = 2131231383;

		public static final int viewErase1 = 2131231388;
	}
	public static final class layout {
		private layout() {}

		public static final int ad_unified_188 = 2131427356;

		public static final int ad_unified_275 = 2131427357;

		public static final int dialog_double_tap = 2131427379;

		public static final int dialog_exit = 2131427380;

		public static final int dialog_grant = 2131427381;

		public static final int dialog_sticker = 2131427383;

		public static final int exit_act = 2131427384;

		public static final int item_ads = 2131427387;

		public static final int item_album1 = 2131427388;

		public static final int item_album2 = 2131427389;

		public static final int item_color = 2131427390;

		public static final int item_creation = 2131427391;

		public static final int item_creationeditor = 2131427392;

		public static final int item_done = 2131427393;

		public static final int item_font = 2131427394;

		public static final int item_frame = 2131427395;

		public static final int item_frame2 = 2131427396;

		public static final int item_gpu = 2131427397;

		public static final int item_grid = 2131427398;

		public static final int item_img = 2131427399;

		public static final int item_lin = 2131427400;

		public static final int item_loader = 2131427401;

		public static final int item_sticker = 2131427402;

		public static final int item_sticker1 = 2131427403;

		public static final int item_text = 2131427404;

		public static final int item_txt = 2131427405;

		public static final int screen_album = 2131427477;

		public static final int screen_autocut = 2131427478;

		public static final int screen_cretion = 2131427479;

		public static final int screen_editor = 2131427480;

		public static final int screen_erase = 2131427481;

		public static final int screen_erase_folder = 2131427482;

		public static final int screen_first = 2131427483;

		public static final int screen_frame = 2131427484;

		public static final int screen_frame2 = 2131427485;

		public static final int screen_gpu = 2131427486;

		public static final int screen_home = 2131427487;

		public static final int screen_main1 = 2131427488;

		public static final int screen_main2 = 2131427489;

		public static final int screen_share = 2131427490;

		public static final int screen_text = 2131427491;
	}
	public static final class mipmap {
		private mipmap() {}

		public static final int copy_btn = 2131558400;

		public static final int flip_btn = 2131558401;

		public static final int ic_launcher = 2131558402;

		public static final int ic_launcher_foreground = 2131558403;

		public static final int ic_launcher_round = 2131558404;

		public static final int remove_btn = 2131558405;

		public static final int resize_btn = 2131558406;

		public static final int sample_btn = 2131558407;
	}
	public static final class string {
		private string() {}

		public static final int app_name = 2131689500;

		public static final int banenr_ads = 2131689502;

		public static final int click_to_edit = 2131689510;

		public static final int curveids = 2131689531;

		public static final int init_ads1 = 2131689542;

		public static final int init_ads2 = 2131689543;

		public static final int native_ads = 2131689617;

		public static final int open_ads = 2131689633;

		public static final int share_help1 = 2131689648;
	}
	public static final class style {
		private style() {}

		public static final int AppBaseTheme = 2131755016;

		public static final int AppTheme = 2131755017;

		public static final int AppTheme2 = 2131755019;

		public static final int AppTheme_AdAttribution = 2131755018;

		public static final int MySeek = 2131755304;

		public static final int SeekbarSplash = 2131755367;

		public static final int greenRatingBar = 2131756099;
	}
	public static final class styleable {
		private styleable() {}
		public static final int[] AutofitTextView = {
			0x7f0302b6, 0x7f03030d, 0x7f030357
		};

		public static final int AutofitTextView_minTextSize = 0;

		public static final int AutofitTextView_precision = 1;

		public static final int AutofitTextView_sizeToFit = 2;
	}
	public static final class xml {
		private xml() {}

		public static final int file_provider_path = 2131886080;

		public static final int network_security_config = 2131886083;
	}
}
