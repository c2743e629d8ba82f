package backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stub backend (stands in for the app's backend): timeline posts, which are the album photos of
 * the users, with their comments, likes and gift counts (seeded from stubs/backend/timeline.json). Comments
 * are listed oldest first in pages of {@link #PAGE_SIZE}; page is the number of comments already sent.
 * A comment on someone else's post opens a push to the poster that /Userinfo/TimeLine_SendPush sends.
 * The posts live in the Store ({@link Timeline}), where other areas reach them through {@link #post}.
 */
public class TimelineRoutes implements Routes {
    static final int PAGE_SIZE = 10;

    static class Comment {
        String id_img_comment;
        String user_id;
        String comment;
        String date;
    }

    static class Seed {
        /** The gift that posts collect. */
        Map<String, String> gift = new LinkedHashMap<>();
        Map<String, List<Comment>> comments = new LinkedHashMap<>();
        Map<String, List<String>> likes = new LinkedHashMap<>();
        Map<String, Integer> gifts = new LinkedHashMap<>();
    }

    static class Post {
        final String id;
        final User owner;
        final List<Comment> comments = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        int gifts;

        Post(String id, User owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** A push to a poster about a new comment, sent once. */
    static class Notice {
        final String from;
        final Post post;
        boolean sent;

        Notice(String from, Post post) {
            this.from = from;
            this.post = post;
        }
    }

    /** The posts that have comments, likes or gifts, and the pushes that comments opened. */
    static class Timeline {
        final Map<String, Post> posts = new LinkedHashMap<>();
        final Map<String, Notice> notices = new LinkedHashMap<>();
        Map<String, String> gift = new LinkedHashMap<>();
        int lastId = 9000;
    }

    private Store store;
    private Map<String, Post> posts;
    private Map<String, Notice> notices;

    @Override
    public void register(StubBackend backend) {
        store = backend.store();
        posts = store.timeline.posts;
        notices = store.timeline.notices;
        Seed seed;
        try {
            seed = StubBackend.GSON.fromJson(Files.readString(new File("stubs/backend/timeline.json").toPath(),
                    StandardCharsets.UTF_8), new TypeToken<Seed>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("stubs/backend/timeline.json", e);
        }
        seed.comments.forEach((id, comments) -> {
            for (Comment comment : comments) {
                comment.id_img_comment = String.valueOf(++store.timeline.lastId);
                post(store, id).comments.add(comment);
            }
        });
        seed.likes.forEach((id, users) -> post(store, id).likes.addAll(users));
        seed.gifts.forEach((id, count) -> post(store, id).gifts = count);
        store.timeline.gift = seed.gift;
        backend.route("/Userinfo/imgList_Comment_List", this::list);
        backend.route("/Userinfo/PressLike", this::like);
        backend.route("/Userinfo/imgList_Like_List", this::likers);
        backend.route("/Userinfo/imgList_Comment_Add", this::add);
        backend.route("/Userinfo/TimeLine_SendPush", this::sendPush);
        backend.route("/Userinfo/imgList_Comment_Edit", this::edit);
        backend.route("/Userinfo/imgList_Comment_Delete", this::delete);
    }

    /** The post with this id: an album photo of some user. */
    static Post post(Store store, String id) {
        Map<String, Post> posts = store.timeline.posts;
        Post post = posts.get(id);
        if (post != null) return post;
        for (User user : store.users()) {
            for (User.Photo photo : user.album) {
                if (photo.id.equals(id)) {
                    post = new Post(id, user);
                    posts.put(id, post);
                    return post;
                }
            }
        }
        throw new StubBackend.ApiError("no such post: " + id);
    }

    private Comment comment(String id) {
        for (Post post : posts.values()) {
            for (Comment comment : post.comments) {
                if (comment.id_img_comment.equals(id)) return comment;
            }
        }
        throw new StubBackend.ApiError("no such comment: " + id);
    }

    private Post postOf(Comment comment) {
        for (Post post : posts.values()) {
            if (post.comments.contains(comment)) return post;
        }
        throw new IllegalStateException("comment without post");
    }

    private static String text(Request request) {
        String text = request.param("comment").trim();
        if (text.isEmpty()) throw new StubBackend.ApiError("comment is empty");
        return text;
    }

    /** One page of a post's comments, from the offset page; isNull "1" when none are left. */
    private Object list(Request request) {
        Post post = post(store, request.param("id_img"));
        int from = request.param("page").isEmpty() ? 0 : Integer.parseInt(request.param("page"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = from; i < post.comments.size() && rows.size() < PAGE_SIZE; i++) {
            Comment comment = post.comments.get(i);
            User user = store.user(comment.user_id);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id_img_comment", comment.id_img_comment);
            row.put("user_id", user.user_id);
            row.put("user_name", user.user_name);
            row.put("user_logo", request.image(user.logo));
            row.put("is_vip", user.is_vip);
            row.put("vip_rank", user.vip_rank);
            row.put("comment", comment.comment);
            row.put("date", comment.date);
            rows.add(row);
        }
        Map<String, Object> answer = StubBackend.ok("success", rows);
        answer.put("commentNum", String.valueOf(post.comments.size()));
        answer.put("isNull", rows.isEmpty() ? "1" : "0");
        answer.put("page", from + rows.size());
        answer.put("gift_data", List.of(Map.of("gift_num", String.valueOf(post.gifts))));
        return answer;
    }

    /** is_like "1" adds the requester's like to the post, "0" takes it back. */
    private Object like(Request request) {
        User me = request.requester();
        Post post = post(store, request.param("id_img"));
        switch (request.param("is_like")) {
            case "1": post.likes.add(me.user_id); break;
            case "0": post.likes.remove(me.user_id); break;
            default: throw new StubBackend.ApiError("is_like must be 0 or 1");
        }
        Map<String, Object> answer = StubBackend.ok("success", null);
        answer.put("numLike", String.valueOf(post.likes.size()));
        return answer;
    }

    private Object likers(Request request) {
        Post post = post(store, request.param("id_img"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String id : post.likes) {
            User user = store.user(id);
            rows.add(Map.of("user_id", user.user_id, "user_name", user.user_name, "user_logo", request.image(user.logo)));
        }
        Map<String, Object> answer = StubBackend.ok("success", rows);
        answer.put("numLike", String.valueOf(post.likes.size()));
        return answer;
    }

    private Object add(Request request) {
        User me = request.requester();
        Post post = post(store, request.param("id_img"));
        Comment comment = new Comment();
        comment.id_img_comment = String.valueOf(++store.timeline.lastId);
        comment.user_id = me.user_id;
        comment.comment = text(request);
        comment.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        post.comments.add(comment);
        String notice = "";
        if (post.owner != me) {
            notice = "N" + comment.id_img_comment;
            notices.put(notice, new Notice(me.user_id, post));
        }
        Map<String, Object> answer = StubBackend.ok("success", null);
        answer.put("id_img_comment", comment.id_img_comment);
        answer.put("order_notification", notice);
        return answer;
    }

    /** Sends the push a comment opened, once, on behalf of its commenter. */
    private Object sendPush(Request request) {
        User me = request.requester();
        Notice notice = notices.get(request.param("order_notification"));
        if (notice == null || !notice.from.equals(me.user_id)) {
            throw new StubBackend.ApiError("no such notification: " + request.param("order_notification"));
        }
        if (notice.sent) throw new StubBackend.ApiError("notification already sent");
        notice.sent = true;
        return StubBackend.ok("pushed to " + notice.post.owner.user_name, null);
    }

    /** Only the commenter may edit a comment. */
    private Object edit(Request request) {
        User me = request.requester();
        Comment comment = comment(request.param("id_img_comment"));
        if (!comment.user_id.equals(me.user_id)) throw new StubBackend.ApiError("only the commenter may edit a comment");
        comment.comment = text(request);
        return StubBackend.ok("success", null);
    }

    /** The commenter or the poster may delete a comment. */
    private Object delete(Request request) {
        User me = request.requester();
        Comment comment = comment(request.param("id_img_comment"));
        Post post = postOf(comment);
        if (!comment.user_id.equals(me.user_id) && post.owner != me) {
            throw new StubBackend.ApiError("only the commenter or the poster may delete a comment");
        }
        post.comments.remove(comment);
        Map<String, Object> answer = StubBackend.ok("success", null);
        answer.put("commentNum", String.valueOf(post.comments.size()));
        return answer;
    }
}
