/*
 * Stand-in for the shop's API server: IMService's paths (im/*) and the goods detail the chat's
 * goods cards read. The history pages the member's chat in a group (ShopState.chatLog, which the
 * chat stand-in stub.ChatServer fills), newest page first, each page oldest first; an empty chat
 * starts with the bot's welcome and its first questions (seed imFaq). isAutomatik is false while
 * an agent is bound to the member. findAnswer answers a question with the bot's answer and its
 * follow-up questions, and keeps both in the chat. The goods come from the seed's imGoods.
 */
package stub.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import stub.ChatServer;

class ImRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state;
        JSONObject faq = state.data.getJSONObject("imFaq");
        server.route("im/getHistoryChatList", r -> {
            int memberId = state.member(r);
            List<JSONObject> log = ChatServer.log(state, memberId, r.param("group"));
            if (log.isEmpty()) {
                log.add(bot(faq, faq.getString("welcome"), faq.getJSONArray("first")));
            }
            int page = Integer.parseInt(r.required("page"));
            int size = Integer.parseInt(r.required("pageSize"));
            int end = Math.max(0, log.size() - (page - 1) * size);
            JSONObject answer = new JSONObject(true);
            answer.put("chatList", new JSONArray(List.copyOf(log.subList(Math.max(0, end - size), end))));
            answer.put("isAutomatik", !state.chatAgentOf.containsKey(memberId));
            return answer;
        });
        server.route("im/findAnswer", r -> {
            int memberId = state.member(r);
            JSONObject question = question(faq, r.required("questionId"));
            if (question == null) {
                throw new ShopServer.ApiError(400, "No such question");
            }
            JSONObject answer = bot(faq, question.getString("answer"), question.getJSONArray("follow"));
            List<JSONObject> log = ChatServer.log(state, memberId, r.param("group"));
            log.add(ChatServer.row("M" + memberId, null, question.getString("question")));
            log.add(answer);
            return answer;
        });
    }

    /** A row of the bot: its answer and the questions that can follow, as FAQ JSON. */
    private static JSONObject bot(JSONObject faq, String answer, JSONArray questionIds) {
        JSONArray questions = new JSONArray();
        for (Object id : questionIds) {
            JSONObject question = question(faq, (String) id);
            JSONObject item = new JSONObject(true);
            item.put("id", question.getString("id"));
            item.put("question", question.getString("question"));
            questions.add(item);
        }
        JSONObject content = new JSONObject(true);
        content.put("answer", answer);
        content.put("questions", questions);
        return ChatServer.row(faq.getString("botId"), faq.getString("botAvatar"), content.toJSONString());
    }

    private static JSONObject question(JSONObject faq, String id) {
        for (Object entry : faq.getJSONArray("questions")) {
            if (((JSONObject) entry).getString("id").equals(id)) {
                return (JSONObject) entry;
            }
        }
        return null;
    }
}
