/*
 * The bookcase reader's page script. EpubWebController loads epub/index.html, runs this file in it
 * (StartupRunnable) and calls the Viewer functions below; the page answers through the app's _App
 * bridge (EpubWebController.JsBridge).
 * Positions: a page is "spine/page" (spine index from 0, page in its chapter from 1, as
 * BookPageInfoList reads them); a place in the text is "spine:offset" (characters into the
 * chapter's text), for bookmarks, highlights and search results.
 */
var Viewer = (function () {
    "use strict";
    var MARGIN = 20;
    var SIZES = [14, 16, 18, 20, 23, 26, 30];
    var FONTS = ["serif", "sans-serif", "cursive", "monospace"];
    var SPACING = [1.4, 1.7, 2.0];
    var COLORS = ["yellow", "red", "blue", "green"];
    var V = {};
    var base = "", spine = [], toc = [], rtl = false;
    var chapters = [], pages = [], current = 0, shown = -1, pageWidth = 1;
    var style = {level: 2, font: 0, spacing: 2, color: [0, 0, 0], background: [255, 255, 255], image: null,
        nextType: "default", layout: "single"};
    var trial = null, tts = false, selecting = false, settingAt = null, editing = null;
    var bookmarks = {}, highlights = {}, addingBookmarks = [], addingHighlights = [];
    var view = null;

    function app() { return window._App; }
    function each(list, f) { Array.prototype.forEach.call(list, f); }
    function clamp(n, lo, hi) { return Math.max(lo, Math.min(hi, n)); }
    function rgb(c) { return "rgb(" + c.join(",") + ")"; }
    function squeeze(s) { return s.replace(/\s+/g, " ").trim(); }
    function esc(s) { return s.replace(/&/g, "&amp;").replace(/</g, "&lt;"); }
    function xml(text, type) { return new DOMParser().parseFromString(text, type || "application/xml"); }
    function get(path) {
        return fetch(base + path).then(function (r) {
            if (!r.ok) { throw new Error(path + ": " + r.status); }
            return r.text();
        });
    }
    /** The book-root path of href as written in the file at from. */
    function resolve(from, href) {
        var u = new URL(href, "http://book/" + from);
        return decodeURIComponent(u.pathname.slice(1)) + u.hash;
    }
    function columns() { return style.layout === "side_by_side" ? 2 : 1; }
    function color(c) { return COLORS.indexOf(c) >= 0 ? c : "yellow"; }

    // The book: container, package, table of contents (kept in the viewer cache, onSave/onLoad).
    function loadBook() {
        var saved = app().onLoad("book");
        if (saved) {
            var b = JSON.parse(saved);
            spine = b.spine; toc = b.toc; rtl = b.rtl;
            return Promise.resolve();
        }
        return get("META-INF/container.xml").then(function (text) {
            var opf = xml(text).getElementsByTagName("rootfile")[0].getAttribute("full-path");
            return get(opf).then(function (text) {
                var doc = xml(text), items = {}, nav = null, ncx = null, order = doc.getElementsByTagName("spine")[0];
                each(doc.getElementsByTagName("item"), function (item) {
                    var href = resolve(opf, item.getAttribute("href"));
                    items[item.getAttribute("id")] = href;
                    if ((" " + item.getAttribute("properties") + " ").indexOf(" nav ") >= 0) { nav = href; }
                    if (item.getAttribute("media-type") === "application/x-dtbncx+xml") { ncx = href; }
                });
                rtl = order.getAttribute("page-progression-direction") === "rtl";
                spine = [];
                each(order.getElementsByTagName("itemref"), function (ref) { spine.push(items[ref.getAttribute("idref")]); });
                toc = [];
                if (nav) { return get(nav).then(function (t) { readNav(nav, t); }); }
                if (ncx) { return get(ncx).then(function (t) { readNcx(ncx, t); }); }
            });
        }).then(function () {
            if (!toc.length) { spine.forEach(function (path, i) { toc.push(entry(path, String(i + 1), 0)); }); }
            app().onSave("book", JSON.stringify({spine: spine, toc: toc, rtl: rtl}));
        });
    }
    /** A TocEntry as the app reads it. */
    function entry(href, label, level) {
        var s = spine.indexOf(href.split("#")[0]);
        return {id: href, href: href, link: href, label: label, title: label, level: level, spinePos: s,
            cfi: s + "/1", url: base + href, subitems: []};
    }
    function readNav(from, text) {
        var navs = xml(text, "application/xhtml+xml").getElementsByTagName("nav"), nav = navs[0];
        each(navs, function (n) { if (n.getAttributeNS("http://www.idpf.org/2007/ops", "type") === "toc") { nav = n; } });
        (function walk(ol, level) {
            each(ol ? ol.children : [], function (li) {
                var a = null, sub = null;
                each(li.children, function (c) {
                    if (c.localName === "a" || c.localName === "span") { a = c; }
                    if (c.localName === "ol") { sub = c; }
                });
                if (a && a.getAttribute("href")) { toc.push(entry(resolve(from, a.getAttribute("href")), squeeze(a.textContent), level)); }
                walk(sub, level + 1);
            });
        })(nav && nav.getElementsByTagName("ol")[0], 0);
    }
    function readNcx(from, text) {
        (function walk(parent, level) {
            each(parent ? parent.children : [], function (p) {
                if (p.localName !== "navPoint") { return; }
                toc.push(entry(resolve(from, p.getElementsByTagName("content")[0].getAttribute("src")),
                    squeeze(p.getElementsByTagName("text")[0].textContent), level));
                walk(p, level + 1);
            });
        })(xml(text).getElementsByTagName("navMap")[0], 0);
    }
    function loadChapters() {
        return Promise.all(spine.map(function (path) {
            return get(path).then(function (text) {
                var doc = xml(text, "application/xhtml+xml");
                if (doc.getElementsByTagName("parsererror").length) { doc = xml(text, "text/html"); }
                each(doc.querySelectorAll("[src]"), function (e) { e.setAttribute("src", base + resolve(path, e.getAttribute("src"))); });
                each(doc.querySelectorAll("a[href]"), function (a) {
                    var href = a.getAttribute("href");
                    a.setAttribute("href", /^[a-z]+:/i.test(href) ? href : "#");
                    if (!/^[a-z]+:/i.test(href)) { a.setAttribute("data-link", resolve(path, href)); }
                });
                var body = doc.getElementsByTagName("body")[0];
                return {html: body ? body.innerHTML : "", starts: [0], first: 0};
            });
        }));
    }

    // Layout: the shown chapter in columns of one page each, a screen showing columns() pages.
    function render(s) {
        view.innerHTML = chapters[s].html;
        shown = s;
        Object.keys(highlights).forEach(function (id) { paint(highlights[id], s); });
        var ch = chapters[s], walker = document.createTreeWalker(view, NodeFilter.SHOW_TEXT), n, at = 0;
        ch.nodes = [];
        while ((n = walker.nextNode())) { ch.nodes.push({node: n, start: at}); at += n.data.length; }
        ch.length = at;
        ch.text = view.textContent;
    }
    function paint(h, s) {
        var a = place(h.cfi), b = place(h.cfieven);
        if (!a || !b || a.spine !== s) { return; }
        var walker = document.createTreeWalker(view, NodeFilter.SHOW_TEXT), n, at = 0, list = [];
        while ((n = walker.nextNode())) { list.push({node: n, start: at}); at += n.data.length; }
        list.forEach(function (e) {
            var from = Math.max(a.offset - e.start, 0), to = Math.min(b.offset - e.start, e.node.data.length);
            if (from >= to) { return; }
            var r = document.createRange(), span = document.createElement("span");
            r.setStart(e.node, from);
            r.setEnd(e.node, to);
            span.className = "hl hl-" + color(h.color);
            span.setAttribute("data-uuid", h.uuid);
            r.surroundContents(span);
        });
    }
    function geometry() {
        var W = window.innerWidth, H = window.innerHeight, v = view.style;
        pageWidth = W / columns();
        v.left = v.top = MARGIN + "px";
        v.width = (W - 2 * MARGIN) + "px";
        v.height = (H - 2 * MARGIN) + "px";
        v.columnCount = columns();
        v.columnGap = (2 * MARGIN) + "px";
    }
    /** The page (column) of the first visible character at or after offset o, or Infinity. */
    function pageOf(ch, o) {
        var left = view.getBoundingClientRect().left, k = 0;
        for (var i = o; i < ch.length && i < o + 200; i++) {
            while (k + 1 < ch.nodes.length && ch.nodes[k + 1].start <= i) { k++; }
            var r = document.createRange(), e = ch.nodes[k];
            r.setStart(e.node, i - e.start);
            r.setEnd(e.node, i - e.start + 1);
            var rects = r.getClientRects();
            if (rects.length && rects[0].width > 0) { return Math.floor((rects[0].left - left + view.scrollLeft + 1) / pageWidth); }
        }
        return Infinity;
    }
    function paginate(cfi) {
        // the contents with each page list: the app's contents rows take their pages from the list anew
        app().onChangeTOC(JSON.stringify(toc));
        geometry();
        pages = [];
        chapters.forEach(function (ch, s) {
            render(s);
            view.scrollLeft = 0;
            var n = Math.max(1, Math.round((view.scrollWidth + 2 * MARGIN) / pageWidth));
            ch.first = pages.length;
            ch.starts = [0];
            for (var p = 0; p < n; p++) {
                if (p > 0) {
                    var lo = ch.starts[p - 1], hi = ch.length;
                    while (lo < hi) {
                        var mid = (lo + hi) >> 1;
                        if (pageOf(ch, mid) >= p) { hi = mid; } else { lo = mid + 1; }
                    }
                    ch.starts.push(lo);
                }
                pages.push({spine: s, page: p});
            }
        });
        shown = -1;
        current = Math.max(find(cfi), 0);
        app().onCalculationComplete(current + 1, pages.length, columns() === 1);
        app().setPageList(JSON.stringify(pages.map(function (pg, i) {
            var ch = chapters[pg.spine], at = ch.starts[pg.page], end = ch.starts[pg.page + 1];
            return {id: spine[pg.spine], page: i + 1, cfi: pg.spine + "/" + (pg.page + 1),
                text: squeeze(ch.text.slice(at, end === undefined ? ch.length : end)), version: 0};
        })));
        app().onCalculation();
        show(current);
    }
    function place(cfi) {
        var m = /^(\d+):(\d+)$/.exec(cfi || "");
        return m && chapters[+m[1]] ? {spine: +m[1], offset: +m[2]} : null;
    }
    /** The page index of a position, or -1. */
    function find(cfi) {
        var m = /^(\d+)([\/:])(\d+)$/.exec(cfi || ""), ch = m && chapters[+m[1]];
        if (!ch) { return -1; }
        if (m[2] === "/") { return ch.first + clamp(+m[3] - 1, 0, ch.starts.length - 1); }
        for (var p = ch.starts.length - 1; p > 0 && ch.starts[p] > +m[3]; p--) { }
        return ch.first + p;
    }
    function here() {
        var pg = pages[current];
        return pg ? pg.spine + ":" + chapters[pg.spine].starts[pg.page] : null;
    }
    function pageText() {
        var pg = pages[current], ch = pg && chapters[pg.spine];
        if (!ch) { return ""; }
        var end = ch.starts[pg.page + columns()];
        return squeeze(ch.text.slice(ch.starts[pg.page], end === undefined ? ch.length : end));
    }
    function show(i) {
        current = clamp(i, 0, pages.length - 1);
        var pg = pages[current];
        if (columns() > 1 && pg.page % 2) { pg = pages[--current]; }
        if (shown !== pg.spine) { render(pg.spine); }
        view.scrollLeft = pg.page * pageWidth;
        app().onChangePage(pageText(), pg.spine + "/" + (pg.page + 1), current + 1, pages.length);
    }
    function turn(forward) {
        if (style.nextType === "left" || (style.nextType === "default" && rtl)) { forward = !forward; }
        var step = columns();
        if (!forward) {
            if (current > 0) { show(current - step); }
        } else if (current + step < pages.length) {
            show(current + step);
        } else {
            app().epubLastPage(true);
            if (trial) { app().showTrialBookEndPage(); } else { app().showBookEndPage(); }
        }
    }
    function applyStyle() {
        var v = view.style, b = document.body.style;
        v.fontSize = SIZES[clamp(+style.level || 0, 0, SIZES.length - 1)] + "px";
        v.fontFamily = FONTS[+style.font] || FONTS[0];
        v.lineHeight = SPACING[clamp(style.spacing - 1, 0, SPACING.length - 1)];
        v.color = rgb(style.color);
        b.backgroundColor = rgb(style.background);
        b.backgroundImage = style.image ? "url('../../(RES)/" + ({paper1: "pager1"}[style.image] || style.image) + "')" : "none";
    }
    function reformat(cfi) {
        if (chapters.length) { paginate(cfi || here()); }
    }
    function title(s) {
        for (var i = 0; i < toc.length; i++) { if (toc[i].spinePos === s) { return toc[i].label; } }
        return "";
    }

    // Selection, bookmarks and highlights.
    function selection() {
        var sel = window.getSelection();
        if (!view || !sel.rangeCount || sel.isCollapsed) { return null; }
        var r = sel.getRangeAt(0), start = document.createRange();
        if (!view.contains(r.commonAncestorContainer)) { return null; }
        start.setStart(view, 0);
        start.setEnd(r.startContainer, r.startOffset);
        var from = start.toString().length;
        return {start: from, end: from + r.toString().length, text: r.toString()};
    }
    function markHere() {
        for (var id in bookmarks) {
            var p = find(bookmarks[id].cfi);
            if (p >= current && p < current + columns()) { return bookmarks[id]; }
        }
        return null;
    }
    function addBookmark(action) {
        var b = {type: "bookmark", action: action, cfi: here(), chapter: title(pages[current].spine),
            page: (current + 1) + "/" + pages.length, color: color(action), highlight_text: pageText().slice(0, 100), text: ""};
        addingBookmarks.push(b);
        app().onAddBookmark(JSON.stringify(b), "Viewer.onBookmarkAdded");
    }
    function removeBookmark(b) {
        delete bookmarks[b.uuid];
        app().onRemoveBookmark(b.uuid);
    }
    function addHighlight(h, action) {
        h.action = action;
        h.color = color(action);
        addingHighlights.push(h);
        if (action === "annotate") {
            app().onAddHighlightAnnotate(JSON.stringify(h), "Viewer.onHighlightAdded");
        } else {
            app().onAddHighlight(JSON.stringify(h), "Viewer.onHighlightAdded");
        }
    }
    function keep(map, list) {
        (list || []).forEach(function (a) { if (a.uuid && a.cfi) { map[a.uuid] = a; } });
    }
    function repaint() {
        if (shown >= 0) {
            render(shown);
            view.scrollLeft = pages[current].page * pageWidth;
        }
    }

    /** Viewer.init: the reader's settings, where to start and the book's root address. */
    V.init = function (layoutMode, textColor, background, spread, unused, cfi, url, flag, fontSize, fixedFontSize, typeface) {
        view = document.getElementById("viewer");
        base = url;
        style.layout = spread;
        style.level = fontSize;
        style.font = typeface;
        style.color = textColor;
        if (typeof background === "string") { style.image = background; } else { style.background = background; }
        applyStyle();
        return loadBook().then(loadChapters).then(function (list) {
            chapters = list;
            paginate(cfi);
            app().onRequestHighlights("Viewer.onHighlights");
            app().onRequestBookmarks("Viewer.onBookmarks");
            app().onToggleLoading(false);
        }).catch(function (e) { app().openBookFileError(String(e)); });
    };
    V.reload = function () { reformat(); };
    V.reformatPages = function () { reformat(); };
    V.intoSetting = function () { settingAt = here(); };
    V.endOfSetting = function () { reformat(settingAt); settingAt = null; };
    V.clickNext = function () { turn(true); };
    V.clickPrevious = function () { turn(false); };
    V.gotoPage = function (n) { show(+n - 1); };
    V.gotoPosition = function (cfi) { var p = find(cfi); if (p >= 0) { show(p); } };
    V.gotoLink = function (href) {
        var path = href.split("#")[0], id = href.split("#")[1], s = spine.indexOf(path);
        // a page's place (a fixed-layout book's thumbnail and slider hand the page list's key)
        if (s < 0) { V.gotoPosition(href); return; }
        render(s);
        var target = id && document.getElementById(id), r = document.createRange();
        r.setStart(view, 0);
        if (target) { r.setEndBefore(target); } else { r.setEnd(view, 0); }
        show(find(s + ":" + r.toString().length));
    };
    V.getPageText = function () { return pageText(); };
    V.searchText = function (term) {
        var results = [], q = term.toLowerCase();
        chapters.forEach(function (ch, s) {
            var low = (ch.text || "").toLowerCase();
            for (var i = q ? low.indexOf(q) : -1; i >= 0; i = low.indexOf(q, i + q.length)) {
                var before = ch.text.slice(Math.max(0, i - 20), i), match = ch.text.substr(i, q.length),
                    after = ch.text.substr(i + q.length, 20);
                results.push({cfi: s + ":" + i, text: squeeze(before + match + after),
                    html: squeeze(esc(before) + "<b>" + esc(match) + "</b>" + esc(after)), end: false});
            }
        });
        results.push({cfi: "", text: "", html: "", end: true});
        app().onSearchResult(term, JSON.stringify(results));
    };
    V.setTextAppearance = function (level, textColor) { style.level = level; style.color = textColor; applyStyle(); };
    V.setFont = function (font) { style.font = font; applyStyle(); };
    V.setLineSpacing = function (spacing) { style.spacing = spacing; applyStyle(); };
    V.setBackgroundColor = function (c) { style.background = c; style.image = null; applyStyle(); };
    V.setBackgroundImage = function (name) { style.image = name; applyStyle(); };
    V.setNextType = function (type) {
        style.nextType = type;
        app().showNextTypePageDircetionTip(type === "left" || (type === "default" && rtl) ? 1 : 0);
    };
    V.getLayoutMode = function () { return style.layout; };
    V.setLayoutMode = function (mode) { style.layout = mode; reformat(); };
    V.enableTTS = function (on) { tts = String(on) === "true"; };
    V.enableTrialPage = function (info) { trial = info; };
    V.clearSelected = function () { window.getSelection().removeAllRanges(); selecting = false; };

    /** Bookmark button: edits this page's bookmark, or starts a new one (its colour comes through setEditHighlight). */
    V.checkBookmark = function () {
        var b = markHere();
        editing = {bookmark: b ? b.uuid : null};
        if (b) { app().onEditBookmark(b.uuid, b.color); } else { app().onNewBookmark(); }
    };
    V.toggleBookmark = function (uuid) {
        var b = uuid ? bookmarks[uuid] : markHere();
        if (b) { removeBookmark(b); } else if (!uuid) { addBookmark("yellow"); }
    };
    /** The highlight popup's choice for the selected text. */
    V.setHighlight = function (action) {
        var sel = selection(), pg = pages[current];
        if (!sel) { return; }
        if (action === "search") {
            app().onUserRequestSearch(sel.text);
        } else if (action === "web_search") {
            app().onWebSearch(sel.text);
        } else if (action === "copy") {
            app().onAnnotateHighlight(sel.text);
        } else if (action !== "delete") {
            addHighlight({type: "highlight", cfi: pg.spine + ":" + sel.start, cfieven: pg.spine + ":" + sel.end,
                chapter: title(pg.spine), page: (current + 1) + "/" + pages.length, highlight_text: sel.text, text: ""}, action);
        }
        V.clearSelected();
    };
    /** The colour popup's choice for the bookmark or highlight being edited. */
    V.setEditHighlight = function (action) {
        var e = editing || {}, b = bookmarks[e.bookmark], h = highlights[e.highlight];
        if ("bookmark" in e && !b) {
            addBookmark(action);
        } else if (b && action === "delete") {
            removeBookmark(b);
        } else if (b && COLORS.indexOf(action) >= 0) {
            b.color = action;
            app().onUpdateBookmark(JSON.stringify(b));
        } else if (h) {
            if (action === "share") { app().onShareHighlight(h.uuid); }
            if (action === "search") { app().onUserRequestSearch(h.highlight_text); }
            if (action === "web_search") { app().onWebSearch(h.highlight_text); }
            if (action === "delete" || action === "annotate") {
                delete highlights[h.uuid];
                app().onRemoveHighlight(h.uuid);
                if (action === "annotate") { addHighlight(h, action); }
                repaint();
            } else if (COLORS.indexOf(action) >= 0) {
                h.color = action;
                app().onUpdateHighlight(JSON.stringify(h));
                repaint();
            }
        }
        editing = null;
    };
    V.onBookmarkAdded = function (uuid) {
        var b = addingBookmarks.shift();
        if (b) { b.uuid = uuid; bookmarks[uuid] = b; }
    };
    V.onHighlightAdded = function (uuid) {
        var h = addingHighlights.shift();
        if (!h) { return; }
        h.uuid = uuid;
        highlights[uuid] = h;
        repaint();
        if (h.action === "share") { app().onShareHighlight(uuid); }
    };
    V.onBookmarks = V.updateBookmarks = function (list) { bookmarks = {}; keep(bookmarks, list); };
    V.onHighlights = V.updateHighlights = function (list) { highlights = {}; keep(highlights, list); repaint(); };

    document.addEventListener("selectionchange", function () {
        var sel = selection();
        if (sel && !selecting && !tts) {
            selecting = true;
            app().selectionInit();
            app().onToggleNewActionMode(true);
        } else if (!sel) {
            selecting = false;
        }
    });
    document.addEventListener("click", function (ev) {
        var a = ev.target.closest("a"), hl = ev.target.closest(".hl"), img = ev.target.closest("img");
        if (a) {
            ev.preventDefault();
            if (a.getAttribute("data-link")) { V.gotoLink(a.getAttribute("data-link")); } else { app().onOtherSiteConfirm(a.href); }
        } else if (hl && highlights[hl.getAttribute("data-uuid")]) {
            editing = {highlight: hl.getAttribute("data-uuid")};
            app().onToggleActionMode(true, highlights[editing.highlight].color);
        } else if (img) {
            app().onDisplayImage(img.src);
        } else if (ev.target.closest("audio")) {
            // a sound plays in the app's floating player (onPlayAudio reads its address)
            ev.preventDefault();
            app().onPlayAudio(ev.target.closest("audio").src, "", "");
        } else if (ev.target.closest("video")) {
            ev.preventDefault();
            app().onPlayVideo(ev.target.closest("video").src);
        }
    });
    return V;
})();
