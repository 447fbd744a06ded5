package app.dispatch;

import android.app.job.JobParameters;
import android.media.AudioTrack;
import android.net.Uri;

import app.task.dispatch.MultiPurposeAdapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.rtsp.d_2;
import com.google.android.exoplayer2.source.rtsp.e_2;
import com.google.android.exoplayer2.source.rtsp.f_2;
import com.google.android.exoplayer2.source.rtsp.h_2;
import com.google.android.exoplayer2.source.rtsp.i_2;

import mediautil.AudioUtil;
import mediautil.Checks;
import mediautil.ConditionGate;

import rtspdescribe.DescribeReply;

import rtspmsg.DescriptionParser;
import rtspmsg.RequestMessage;
import rtspmsg.ResponseMessage;
import rtspmsg.TimingRange;
import rtspmsg.TrackTimingParser;

import shared.OptionsReply;
import shared.PlayReply;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One Runnable type serves several unrelated tasks. The action code chooses which one, and
 * receiver and argument are cast to the types that action expects, so a mismatched pair fails with
 * ClassCastException inside run().
 */
public final class RtspResponseTask implements Runnable {
    // Selects which task run() performs.
    public final int action;
    public final Object receiver;
    public final Object argument;

    public RtspResponseTask(EpubWebController.JsBridge jsBridge, Object argument, long timeMillis, int action) {
        this.action = action;
        this.receiver = jsBridge;
        this.argument = argument;
    }

    public RtspResponseTask(Object receiver, int action, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {

        switch (this.action) {
            case 0:
                List<String> strings = (List<String>) this.argument;
                EpubWebController.JsBridge jsBridge = (EpubWebController.JsBridge) this.receiver;
                jsBridge.getClass();
                try {
                    jsBridge.webController.viewerCallbacks.setItems(strings);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                System.currentTimeMillis();
                break;
            case 1:
                String text = (String) this.argument;
                EpubWebController.JsBridge jsBridge2 = (EpubWebController.JsBridge) this.receiver;
                jsBridge2.getClass();
                try {
                    jsBridge2.webController.viewerCallbacks.replaceText(text, jsBridge2.webController.bookInfo.subject);
                    System.currentTimeMillis();
                } catch (Exception e) {

                }
                break;
            // Passing false to jobFinished tells the scheduler not to reschedule this job.
            case 2:
                ((JobInfoSchedulerService) this.receiver).jobFinished((JobParameters) this.argument, false);
                break;
            // The gate is opened even if flush or release throws, because the open call sits in
            // the finally block.
            case 3:
                AudioTrack audioTrack = (AudioTrack) this.receiver;
                ConditionGate releaseGate = (ConditionGate) this.argument;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    // The break sits inside the try, so the finally still runs before leaving the
                    // switch. If flush or release throws, the finally runs and the exception
                    // leaves run() without falling into default.
                    break;
                } finally {
                    releaseGate.open();
                    // The decrement and the zero test happen under one lock, so exactly one task
                    // sees zero and performs the shutdown and clear.
                    synchronized (DefaultAudioSink.d0) {
                        DefaultAudioSink.f0--;
                        if (DefaultAudioSink.f0 == 0) {
                            DefaultAudioSink.e0.shutdown();
                            DefaultAudioSink.e0 = null;
                        }
                    }
                }
            // Handles every action other than 0 to 3. The argument holds one message split into
            // lines, and its first line decides whether it is handled as a response or as a
            // request.
            default:
                com.google.common.collect.ImmutableList lines = (com.google.common.collect.ImmutableList) ((List) this.argument);
                d_2.b_2 responseHandler = (d_2.b_2) this.receiver;
                d_2 client = responseHandler.this$0;
                d_2.e(client, lines);
                Pattern pattern = h_2.a;
                // A first line matching h_2.b is handled as a response. Anything else must match
                // h_2.a or the check in the else branch fails.
                if (h_2.b.matcher((CharSequence) lines.get(0)).matches()) {
                    Pattern pattern2 = h_2.b;
                    Matcher matcher = pattern2.matcher((CharSequence) lines.get(0));
                    Checks.check(matcher.matches());
                    String statusText = matcher.group(1);
                    statusText.getClass();
                    int status = Integer.parseInt(statusText);
                    // Headers run from the second line up to the first empty line, and the body is
                    // everything after it. A message without that empty line, or with the empty
                    // line first, fails the check.
                    int blankIndex = lines.indexOf("");
                    Checks.check(blankIndex > 0);
                    List headerLines = lines.subList(1, blankIndex);
                    e_2.a_2 headersBuilder = new e_2.a_2();
                    headersBuilder.b(headerLines);
                    ResponseMessage response = new ResponseMessage(status, new e_2(headersBuilder), new MultiPurposeAdapter(h_2.h).joinList(lines.subList(blankIndex + 1, lines.size())));
                    e_2 headers = response.headers;
                    String cSeqValue = headers.c("CSeq");
                    Checks.checkNotNull(cSeqValue);
                    int cSeq = Integer.parseInt(cSeqValue);
                    // The response is paired with a pending request by CSeq. A CSeq with no
                    // pending entry is dropped silently.
                    RequestMessage request = (RequestMessage) d_2.d(client).get(cSeq);
                    if (request != null) {
                        // Removing the entry means a repeated response with the same CSeq is
                        // ignored.
                        d_2.d(client).remove(cSeq);
                        int statusCode = response.status;
                        int method = request.method;
                        try {
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 301 && statusCode != 302) {
                                        // The error text is the method name followed by the
                                        // status, such as the name and then "404".
                                        d_2.c(client, new RtspMediaSource.RtspPlaybackException(h_2.h(method) + " " + statusCode));
                                        break;
                                    } else {
                                        // A value of -1 is kept as it is; any other value is reset
                                        // to 0.
                                        if (client.l0 != -1) {
                                            client.l0 = 0;
                                        }
                                        String location = headers.c("Location");
                                        // A redirect without a Location header is reported through
                                        // client.X and nothing else changes.
                                        if (location == null) {
                                            ((f_2.a_2) client.X).e("Redirection without new location.", null);
                                            break;
                                        } else {
                                            Uri uri = Uri.parse(location);
                                            client.f0 = h_2.f(uri);
                                            client.h0 = h_2.d(uri);
                                            d_2.a(client).c(d_2.b(client), client.i0);
                                            break;
                                        }
                                    }
                                } else if (client.h0 != null && !client.n0) {
                                    com.google.common.collect.ImmutableList<String> authHeaders = headers.d("WWW-Authenticate");
                                    // An empty header list throws ParserException, which the catch
                                    // below turns into a playback error.
                                    if (authHeaders.isEmpty()) {
                                        throw ParserException.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first header whose parsed value has a equal to
                                    // 2. If none does, the last header's value is the one left in
                                    // client.k0.
                                    for (int index = 0; index < authHeaders.size(); index++) {
                                        client.k0 = h_2.e(authHeaders.get(index));
                                        if (client.k0.a == 2) {
                                            break;
                                        }
                                    }
                                    d_2.a(client).b();
                                    // Setting n0 after the retry means a second 401 on this client
                                    // goes to the error branch instead of looping.
                                    client.n0 = true;
                                    break;
                                } else {
                                    d_2.c(client, new RtspMediaSource.RtspPlaybackException(h_2.h(method) + " " + statusCode));
                                    break;
                                }
                            } else {
                                switch (method) {
                                    case 2:
                                        responseHandler.a(new DescribeReply(DescriptionParser.parse(response.body)));
                                        break;
                                    // A 200 reply to these methods needs no further handling.
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 4:
                                        responseHandler.b(new OptionsReply(h_2.b(headers.c("Public"))));
                                        break;
                                    case 5:
                                        responseHandler.c();
                                        break;
                                    case 6:
                                        String range = headers.c("Range");
                                        // Without a Range header, TimingRange.DEFAULT is used.
                                        TimingRange timing = range == null ? TimingRange.DEFAULT : TimingRange.parse(range);
                                        com.google.common.collect.ImmutableList trackTimings = com.google.common.collect.ImmutableList.of();
                                        try {
                                            String rtpInfo = headers.c("RTP-Info");
                                            if (rtpInfo != null) {
                                                trackTimings = TrackTimingParser.parse(d_2.b(client), rtpInfo);
                                            }
                                        } catch (ParserException e) {
                                            trackTimings = com.google.common.collect.ImmutableList.of();
                                        }
                                        responseHandler.d(new PlayReply(timing, trackTimings));
                                        break;
                                    case 10:
                                        String session = headers.c("Session");
                                        String transport = headers.c("Transport");
                                        // Both Session and Transport must be present. Missing
                                        // either one produces a ParserException and then a
                                        // playback error.
                                        if (session != null && transport != null) {
                                            responseHandler.e(new i_2(h_2.c(session)));
                                        } else {
                                            throw ParserException.b("Missing mandatory session or transport header", null);
                                        }
                                        break;
                                    default:
                                        // This exception is not caught below, so it propagates out
                                        // of run().
                                        throw new IllegalStateException();
                                }
                            }
                        } catch (ParserException e) {
                            d_2.c(client, new RtspMediaSource.RtspPlaybackException(e));
                        } catch (IllegalArgumentException e) {
                            d_2.c(client, new RtspMediaSource.RtspPlaybackException(e));
                        }
                    }
                } else {
                    // A request arriving from the peer is parsed only far enough to read its CSeq.
                    Pattern pattern3 = h_2.a;
                    Matcher requestMatcher = pattern3.matcher((CharSequence) lines.get(0));
                    Checks.check(requestMatcher.matches());
                    String methodName = requestMatcher.group(1);
                    methodName.getClass();
                    h_2.a(methodName);
                    String uriText = requestMatcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    int requestBlankIndex = lines.indexOf("");
                    Checks.check(requestBlankIndex > 0);
                    e_2.a_2 requestHeadersBuilder = new e_2.a_2();
                    requestHeadersBuilder.b(lines.subList(1, requestBlankIndex));
                    e_2 requestHeaders = requestHeadersBuilder.c();
                    new MultiPurposeAdapter(h_2.h).joinList(lines.subList(requestBlankIndex + 1, lines.size()));
                    String requestCSeqValue = requestHeaders.c("CSeq");
                    requestCSeqValue.getClass();
                    int requestCSeq = Integer.parseInt(requestCSeqValue);
                    d_2.c_2 sender = client.e0;
                    d_2 owner = sender.this$0;
                    // Every incoming request gets status 405 with the same CSeq as the request.
                    ResponseMessage reply = new ResponseMessage(405, new e_2.a_2(requestCSeq, owner.Z, owner.i0).c(), "");
                    e_2 replyHeaders = reply.headers;
                    Checks.check(replyHeaders.c("CSeq") != null);
                    com.google.common.collect.ImmutableList.Builder replyLines = new com.google.common.collect.ImmutableList.Builder();
                    int replyStatus = reply.status;
                    String reasonPhrase;
                    // Only listed codes have a reason phrase, and any other status throws
                    // IllegalArgumentException. This path always reaches the 405 entry.
                    switch (replyStatus) {
                        case 200:
                            reasonPhrase = "OK";
                            break;
                        case 461:
                            reasonPhrase = "Unsupported Transport";
                            break;
                        case 500:
                            reasonPhrase = "Internal Server Error";
                            break;
                        case 505:
                            reasonPhrase = "RTSP Version Not Supported";
                            break;
                        case 301:
                            reasonPhrase = "Move Permanently";
                            break;
                        case 302:
                            reasonPhrase = "Move Temporarily";
                            break;
                        case 400:
                            reasonPhrase = "Bad Request";
                            break;
                        case 401:
                            reasonPhrase = "Unauthorized";
                            break;
                        case 404:
                            reasonPhrase = "Not Found";
                            break;
                        case 405:
                            reasonPhrase = "Method Not Allowed";
                            break;
                        case 454:
                            reasonPhrase = "Session Not Found";
                            break;
                        case 455:
                            reasonPhrase = "Method Not Valid In This State";
                            break;
                        case 456:
                            reasonPhrase = "Header Field Not Valid";
                            break;
                        case 457:
                            reasonPhrase = "Invalid Range";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // For this path the first line reads "RTSP/1.0 405 Method Not Allowed".
                    replyLines.add(AudioUtil.format("%s %s %s", "RTSP/1.0", Integer.valueOf(reply.status), reasonPhrase));
                    com.google.common.collect.ImmutableListMultimap<String, String> headerMap = replyHeaders.a();
                    Iterator names = headerMap.keySet().iterator();
                    while (names.hasNext()) {
                        String name = (String) names.next();
                        com.google.common.collect.ImmutableList values = headerMap.get(name);
                        // A header with several values is written as one "name: value" line for
                        // each value.
                        for (int valueIndex = 0; valueIndex < values.size(); valueIndex++) {
                            replyLines.add(AudioUtil.format("%s: %s", name, values.get(valueIndex)));
                        }
                    }
                    // The empty line separates headers from the body. The body is empty for the
                    // 405 reply.
                    replyLines.add("");
                    replyLines.add(reply.body);
                    com.google.common.collect.ImmutableList message = replyLines.build();
                    d_2.e(owner, message);
                    owner.g0.b(message);
                    // sender.a never decreases. With sender.a at 3 and an incoming CSeq of 7 it
                    // becomes 8; with an incoming CSeq of 1 it stays 3.
                    sender.a = Math.max(sender.a, requestCSeq + 1);
                }
        }
    }
}
