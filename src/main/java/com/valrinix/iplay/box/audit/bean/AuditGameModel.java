/*
 * Builds a fixed catalogue of 27 games once, when the class initialises, by combining parallel
 * static arrays of names, descriptions, links, categories, hot/new flags and icons into
 * AuditGameItem objects in the shared allGame list. The static block reads each array at the same
 * index, so every per-game array must keep at least gameNames.length entries in matching order.
 * The Companion exposes the raw arrays and derives views from allGame: even positions for
 * recommendations, odd positions for rankings, and a category filter. Items and arrays are shared,
 * never copied, so changes made through any getter are seen everywhere.
 */
package com.valrinix.iplay.box.audit.bean;

import com.valrinix.iplay.box.R;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 固定的游戏列表，共27个游戏。
 *
 */
public final class AuditGameModel {

    /**
     * Single shared accessor; all derived lists come from allGame, which is already filled by the
     * time any of its getters can run.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Filled only by the static block below, and declared before it so the list exists when the
     * block runs, since static initialisers execute in textual order.
     */
    public static final ArrayList<AuditGameItem> allGame = new ArrayList<>();

    /** 游戏名字  */
    public static final String[] gameNames = new String[]{
            "少年仙剑传", "九州之痕", "山海战歌", "命运", "多游纵横人生",
            "仙界游记", "玄尘游记", "疯狂仙界", "封神战纪", "少年封神",
            "九州仙剑传", "多游山海之痕", "多游命运战歌", "创业人生", "多游纵剑仙界",
            "嬉游记", "玄尘仙界", "疯狂酋长", "少年封神尊享版", "焚天战纪",
            "山海之痕尊享版", "龙宫宝藏图", "总裁从搬砖开始", "仙侠江山录", "小小西游",
            "剑仙情缘仙界版", "最强原始人"
    };

    /** 游戏简介 > 游戏名字表格 有一一对应关系  */
    public static final String[] gameDesc = new String[]{
            "最萌最炫酷的仙侠世界", "登录即送极品神兵", "和上古大神一起并肩作战", "上线3分钟，快乐一整天！", "建立自己的传奇商业帝国",
            "精美玄幻即时制游戏", "经典归来升级重置", "仙界升腾唯美画质", "在蛮荒大陆中自由探索！",
            "最萌最炫酷的仙侠世界", "登录即送极品神兵", "和上古大神一起并肩作战", "上线3分钟，快乐一整天！", "建立自己的传奇商业帝国",
            "精美玄幻即时制游戏", "经典归来升级重置", "仙界升腾唯美画质", "在蛮荒大陆中自由探索！",
            "最萌最炫酷的仙侠世界", "登录即送极品神兵", "和上古大神一起并肩作战", "上线3分钟，快乐一整天！", "建立自己的传奇商业帝国",
            "精美玄幻即时制游戏", "经典归来升级重置", "仙界升腾唯美画质", "在蛮荒大陆中自由探索！",
    };

    /** 链接跳转  */
    public static final String[] gameUrls = new String[]{
            "http://wap.duoyou.com/index.php/ios/index?game_id=84&media_id=YOUR_MEDIA_ID&idfa=%s",             // 少年仙剑传
            "http://wap.duoyou.com/index.php/ios/index?game_id=145993&media_id=YOUR_MEDIA_ID&idfa=%s",             // 九州之痕
            "http://wap.duoyou.com/index.php/ios/index?game_id=148771&media_id=YOUR_MEDIA_ID&idfa=%s",             // 山海战歌
            "http://wap.duoyou.com/index.php/ios/index?game_id=164161&media_id=YOUR_MEDIA_ID&idfa=%s",               // 命运
            "http://wap.duoyou.com/index.php/ios/index?game_id=138106&media_id=YOUR_MEDIA_ID&idfa=%s",             // 多游纵横人生
            "http://wap.duoyou.com/index.php/ios/index?game_id=156861&media_id=YOUR_MEDIA_ID&idfa=%s",             // 仙界游记
            "http://wap.duoyou.com/index.php/ios/index?game_id=118474&media_id=YOUR_MEDIA_ID&idfa=%s",             // 玄尘游记
            "http://wap.duoyou.com/index.php/ios/index?game_id=105326&media_id=YOUR_MEDIA_ID&idfa=%s",             // 疯狂仙界
            "http://wap.duoyou.com/index.php/ios/index?game_id=100306&media_id=YOUR_MEDIA_ID&idfa=%s",             // 封神战纪

            "http://wap.duoyou.com/index.php/ios/index?game_id=84&media_id=YOUR_MEDIA_ID&idfa=%s",             // 少年封神
            "http://wap.duoyou.com/index.php/ios/index?game_id=145993&media_id=YOUR_MEDIA_ID&idfa=%s",             // 九州仙剑传
            "http://wap.duoyou.com/index.php/ios/index?game_id=148771&media_id=YOUR_MEDIA_ID&idfa=%s",             // 多游山海之痕
            "http://wap.duoyou.com/index.php/ios/index?game_id=164161&media_id=YOUR_MEDIA_ID&idfa=%s",               // 多游命运战歌
            "http://wap.duoyou.com/index.php/ios/index?game_id=138106&media_id=YOUR_MEDIA_ID&idfa=%s",             // 创业人生
            "http://wap.duoyou.com/index.php/ios/index?game_id=156861&media_id=YOUR_MEDIA_ID&idfa=%s",             // 多游纵剑仙界
            "http://wap.duoyou.com/index.php/ios/index?game_id=118474&media_id=YOUR_MEDIA_ID&idfa=%s",             // 嬉游记
            "http://wap.duoyou.com/index.php/ios/index?game_id=105326&media_id=YOUR_MEDIA_ID&idfa=%s",             // 玄尘仙界
            "http://wap.duoyou.com/index.php/ios/index?game_id=100306&media_id=YOUR_MEDIA_ID&idfa=%s",             // 疯狂酋长

            "http://wap.duoyou.com/index.php/ios/index?game_id=84&media_id=YOUR_MEDIA_ID&idfa=%s",             // 少年封神尊享版
            "http://wap.duoyou.com/index.php/ios/index?game_id=145993&media_id=YOUR_MEDIA_ID&idfa=%s",             // 焚天战纪
            "http://wap.duoyou.com/index.php/ios/index?game_id=148771&media_id=YOUR_MEDIA_ID&idfa=%s",             // 山海之痕尊享版
            "http://wap.duoyou.com/index.php/ios/index?game_id=164161&media_id=YOUR_MEDIA_ID&idfa=%s",               // 龙宫宝藏图
            "http://wap.duoyou.com/index.php/ios/index?game_id=138106&media_id=YOUR_MEDIA_ID&idfa=%s",             // 总裁从搬砖开始
            "http://wap.duoyou.com/index.php/ios/index?game_id=156861&media_id=YOUR_MEDIA_ID&idfa=%s",             // 仙侠江山录
            "http://wap.duoyou.com/index.php/ios/index?game_id=118474&media_id=YOUR_MEDIA_ID&idfa=%s",             // 小小西游
            "http://wap.duoyou.com/index.php/ios/index?game_id=105326&media_id=YOUR_MEDIA_ID&idfa=%s",             // 剑仙情缘仙界版
            "http://wap.duoyou.com/index.php/ios/index?game_id=100306&media_id=YOUR_MEDIA_ID&idfa=%s"             // 最强原始人
    };

    /** 游戏分类 */
    public static final String[] gameClass = new String[]{
            "修仙", "修仙", "战斗", "战斗", "经营",
            "修仙", "战斗", "修仙", "战斗", "修仙",
            "修仙", "战斗", "战斗", "经营", "修仙",
            "战斗", "修仙", "战斗", "修仙", "修仙",
            "战斗", "战斗", "经营", "修仙", "战斗",
            "修仙", "战斗"
    };

    /** 游戏类型 1 最热；0 最新 */
    public static final Integer[] gameType = new Integer[]{
            1,0,0,0,1,
            1,1,0,1,1,
            0,0,0,1,1,
            1,0,1,1,0,
            0,0,1,1,1,
            0,1
    };

    /** 游戏图标 */
    public static final Integer[] gameIcon = new Integer[]{
            R.mipmap.audit_bs0,R.mipmap.audit_bs1,R.mipmap.audit_bs2,
            R.mipmap.audit_bs3,R.mipmap.audit_bs4,R.mipmap.audit_bs5,
            R.mipmap.audit_bs6,R.mipmap.audit_bs7, R.mipmap.audit_bs8
    };

    /** 游戏分类表  */
    public static final String[] gameTypeList = new String[]{
            "修仙", "战斗", "经营"
    };

    /** 游戏分类图标引用 */
    public static final Integer[] gameClassIconList = new Integer[]{
            R.mipmap.audit_bs1,R.mipmap.audit_bs6, R.mipmap.audit_bs4
    };

    static {
        // Loops over gameNames.length (27); gameDesc, gameUrls, gameClass and gameType each hold
        // 27 entries too, and a shorter one would throw inside class initialisation, leaving the
        // whole class unusable.
        for (int i = 0, len = AuditGameModel.gameNames.length; i < len; i ++) {
            AuditGameItem auditGameItem = new AuditGameItem();
            auditGameItem.setName(AuditGameModel.gameNames[i]);
            auditGameItem.setDesc(AuditGameModel.gameDesc[i]);
            auditGameItem.setUrl(AuditGameModel.gameUrls[i]);
            auditGameItem.setGameClass(AuditGameModel.gameClass[i]);
            auditGameItem.setGameType(AuditGameModel.gameType[i]);
            // The modulus 9 matches gameIcon's nine entries: game 20 gets 20 % 9 = 2, audit_bs2,
            // and games 0, 9 and 18 all share audit_bs0; growing gameIcon without changing the 9
            // leaves the extra icons unused.
            auditGameItem.setGameIcon(AuditGameModel.gameIcon[i % 9]);      // 图标循环使用

            // Insertion order equals array order, so an item's position in allGame is its index in
            // every per-game array, which the even/odd split below relies on.
            AuditGameModel.allGame.add(auditGameItem);
        }
    }

    public static final class Companion {

        public Companion() {}

        //所有游戏
        public final ArrayList<AuditGameItem> getAllGame() {
            return allGame;
        }

        //名字
        public final String[] getGameNames() {
            return gameNames;
        }
        //描述
        public final String[] getGameDesc() {
            return gameDesc;
        }
        //url
        public final String[] getGameUrls() {
            return gameUrls;
        }
        //分类
        public final String[] getGameClass() {
            return gameClass;
        }
        //类型
        public final Integer[] getGameType() {
            return gameType;
        }
        //图标
        public final Integer[] getGameIcon() {
            return gameIcon;
        }
        //游戏类型表
        public final String[] getGameTypeList() {
            // Returns the three category names; each equals one of the gameClass values, so any of
            // them can be passed to getSubList.
            return gameTypeList;
        }
        //游戏分类图标引用
        public final Integer[] getGameClassIconList() {
            // Three icons, one per entry of gameTypeList at the same index: 修仙 with audit_bs1, 战斗
            // with audit_bs6, 经营 with audit_bs4.
            return gameClassIconList;
        }

        //全部游戏
        public final ArrayList<AuditGameItem> getWholeGame() {
            // Same list as getAllGame; both return the shared allGame instance.
            return allGame;
        }
        //推荐游戏
        public final ArrayList<AuditGameItem> getRecommendGame() {
            // Builds a fresh list on each call from allGame positions 0, 2, ..., 26, giving 14
            // games; the items themselves are shared with allGame.
            ArrayList<AuditGameItem> recommendGame = new ArrayList<>();
            for (int i = 0, len = allGame.size(); i < len; i ++) {
                if (i % 2 == 0) {
                    recommendGame.add(allGame.get(i));
                }
            }
            return recommendGame;
        }

        //排行游戏
        public final ArrayList<AuditGameItem> getRankGame() {
            // Takes the odd positions 1, 3, ..., 25, so its 13 games never overlap with
            // getRecommendGame and together the two cover all 27.
            ArrayList<AuditGameItem> rankGame = new ArrayList<>();
            for (int i = 0, len = allGame.size(); i < len; i ++) {
                if (i % 2 != 0) {
                    rankGame.add(allGame.get(i));
                }
            }
            return rankGame;
        }

        //按分类获取游戏列表
        public final ArrayList<AuditGameItem> getSubList(String gameClass) {
            // Returns a new list of items whose category equals the argument exactly; with the
            // data above, "修仙" and "战斗" give 12 games each and "经营" gives 3, while any other
            // string, including null, gives an empty list.
            ArrayList<AuditGameItem> subGame = new ArrayList<>();
            Iterator it = allGame.iterator();
            while (it.hasNext()) {
                AuditGameItem item = (AuditGameItem)it.next();
                // Intrinsics.areEqual is a null-tolerant equals, so a null argument does not
                // throw.
                if (Intrinsics.areEqual(item.getGameClass(), gameClass)) {
                    subGame.add(item);
                }
            }
            return subGame;
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One game entry; string fields start as empty strings and the icon as audit_bs0 until the
     * static block sets them.
     */
    public static final class AuditGameItem {
        public final int getGameIcon() {
            return gameIcon;
        }
        public final void setGameIcon(int gameIcon) {
            this.gameIcon = gameIcon;
        }

        public final int getGameType() {
            return gameType;
        }
        public final void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public final String getTag() {
            // Any gameType other than 0 is labelled hot: game 0 has category 修仙 and type 1, so its
            // tag is "修仙 | 最热", while type 0 would give "修仙 | 最新".
            return (gameType == 0 ? gameClass + " | 最新" : gameClass + " | 最热");
        }

        public final String getName() {
            return name;
        }
        public final void setName(String name) {
            // The setter throws at once on a null argument, so the non-null defaults hold as long
            // as writes go through the setters.
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final String getDesc() {
            return desc;
        }
        public final void setDesc(String desc) {
            Intrinsics.checkNotNullParameter(desc, "<set-?>");
            this.desc = desc;
        }

        public final String getUrl() {
            return url;
        }
        public final void setUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            this.url = url;
        }

        public final String getGameClass() {
            return gameClass;
        }
        public final void setGameClass(String gameClass) {
            Intrinsics.checkNotNullParameter(gameClass, "<set-?>");
            this.gameClass = gameClass;
        }

        public String name = "";
        public String desc = "";
        public String url = "";
        public String gameClass = "";
        public int gameType;
        public int gameIcon = R.mipmap.audit_bs0;
    }
}
