// The EPUB 3 reader's page (src/main/assets/epub3) in Debian's chromium, headless, with the seed's
// EPUB: a harness page loads it in a frame, hands it a bridge that records the events it posts,
// calls the Viewer as the app does and writes what it saw into the DOM that chromium dumps.
// Run: node --test src/test/js/
import { test } from 'node:test';
import assert from 'node:assert/strict';
import { createServer } from 'node:http';
import { readFile } from 'node:fs/promises';
import { execFile } from 'node:child_process';
import { mkdtempSync } from 'node:fs';
import { tmpdir } from 'node:os';
import { join, normalize } from 'node:path';

const ROOT = new URL('../../../', import.meta.url).pathname;
const FOLDERS = { '/assets/': join(ROOT, 'src/main/assets'), '/book/': join(ROOT, 'stubs/server/data/books/E050000001_reflowable_normal'),
  '/fixed/': join(ROOT, 'stubs/server/data/books/E050000003_fixedlayout_normal') };
const TYPES = { html: 'text/html', js: 'text/javascript', xhtml: 'application/xhtml+xml', xml: 'application/xml', opf: 'application/oebps-package+xml', png: 'image/png' };
const HIGHLIGHT = 'epubcfi(/6/2!/4/4,/1:63,/1:67)';

// The harness: calls the Viewer in the order the app does and waits for each answer.
const HARNESS = `<!DOCTYPE html><html><body><iframe id="app" src="/assets/epub3/index.html" style="width:240px;height:200px;border:0"></iframe>
<iframe id="fixed" src="/assets/epub3/index.html" style="width:240px;height:200px;border:0"></iframe>
<pre id="out"></pre><script>
const events = [];
const sleep = ms => new Promise(r => setTimeout(r, ms));
const last = name => (events.filter(e => e.event === name).pop() || {}).data;
async function act(fn, name) { const from = events.length; fn(); for (let i = 0; i < 400; i++) {
  const e = events.slice(from).find(e => e.event === name); if (e) return e.data; await sleep(25); } return 'missing ' + name; }
document.getElementById('app').onload = async () => {
  const w = document.getElementById('app').contentWindow, out = {};
  const inner = () => w.document.getElementById('frame').contentWindow;
  w.BooksComJsBridge = { postMessage: m => events.push(JSON.parse(m)) };
  try {
    out.pageList = await act(() => w.Viewer.loadBook({ url: location.origin + '/book/', lineHeight: 1.4, fontSize: 20, fontSizeScale: 10,
      fontFamily: 0, spread: 2, startPos: 'null', theme: 'day', platform: 'android', pageTurningMode: 1, isWebtoon: false,
      isFixedLayout: false, hasNotch: false, writingMode: 2 }, [{ cfi: 'epubcfi(/6/2!/4/2/1:0)', uuid: 'mark-1' }],
      [{ cfi: '${HIGHLIGHT}', color: 'yellow', uuid: 'note-1' }]), 'onPageListChanged');
    out.first = events.find(e => e.event === 'onChangePage').data;
    out.firstBookmark = last('onDisplayBookmark');
    out.second = await act(() => w.Viewer.nextPage(), 'onChangePage'); out.secondBookmark = last('onDisplayBookmark');
    out.back = await act(() => w.Viewer.prevPage(), 'onChangePage');
    const pages = out.pageList.pageList['1'][Object.keys(out.pageList.pageList['1'])[0]];
    out.jump = await act(() => w.Viewer.display(pages[pages.length - 1].cfi), 'onChangePage');
    out.jumpLast = last('onLocatedLastPage');
    await act(() => w.Viewer.display('${HIGHLIGHT}'), 'onChangePage');
    const hl = inner().CSS.highlights.get('epub3-yellow');
    out.highlight = hl ? [...hl].map(r => r.toString()) : [];
    const rect = [...hl][0].getBoundingClientRect(), d = inner().document;
    out.selectedHighlight = await act(() => d.elementFromPoint(rect.left + 2, rect.top + 2).dispatchEvent(
      new MouseEvent('click', { bubbles: true, clientX: rect.left + 2, clientY: rect.top + 2 })), 'onSelectedHighlight');
    const text = d.querySelector('p').firstChild, range = d.createRange();
    range.setStart(text, 18); range.setEnd(text, 24);
    out.selected = await act(() => inner().getSelection().addRange(range), 'onSelectedRange');
    w.Viewer.removeAllRanges();
    out.touch = await act(() => d.body.dispatchEvent(new MouseEvent('click', { bubbles: true, clientX: 120, clientY: 100 })), 'onTouch');
    const tap = el => el.dispatchEvent(new MouseEvent('click', { bubbles: true }));
    out.image = await act(() => { tap(d.querySelector('img')); tap(d.querySelector('img')); }, 'onDoubleTapImage');
    out.audio = await act(() => tap(d.querySelector('audio')), 'onOpenMedia');
    out.video = await act(() => tap(d.querySelector('video')), 'onOpenMedia');
    out.chapterTwo = await act(() => w.Viewer.display('OEBPS/chapter2.xhtml'), 'onChangePage');
    out.completed = await act(() => w.Viewer.search('lamp'), 'onSearchCompleted'); out.results = last('onSearchResultDidChanged');
    out.biggerList = await act(() => w.Viewer.setTextSize(30), 'onPageListChanged'); out.request = last('onRequestPageList');
    w.console.log('page log');
    // The fixed-layout book of three pages, turned to its second and third.
    const f = document.getElementById('fixed').contentWindow;
    f.BooksComJsBridge = w.BooksComJsBridge;
    await act(() => f.Viewer.loadBook({ url: location.origin + '/fixed/', spread: 2, startPos: 'null', theme: 'day', pageTurningMode: 1, isFixedLayout: true }, [], []), 'onPageListChanged');
    out.fixed = [await act(() => f.Viewer.nextPage(), 'onChangePage'), await act(() => f.Viewer.nextPage(), 'onChangePage')].map(p => p.page);
  } catch (e) { out.error = String(e.stack || e); }
  out.events = events.map(e => e.event);
  document.getElementById('out').textContent = JSON.stringify(out);
};
</script></body></html>`;

function serve() {
  const server = createServer(async (req, res) => {
    const path = decodeURIComponent(new URL(req.url, 'http://x').pathname);
    if (path === '/harness.html') return res.end(HARNESS);
    const prefix = Object.keys(FOLDERS).find(p => path.startsWith(p));
    try {
      const body = await readFile(join(FOLDERS[prefix], normalize(path.slice(prefix.length))));
      res.writeHead(200, { 'content-type': TYPES[path.split('.').pop()] || 'application/octet-stream' });
      res.end(body);
    } catch (e) { res.writeHead(404); res.end(); }
  });
  return new Promise(resolve => server.listen(0, '127.0.0.1', () => resolve(server)));
}

function chromium(url) {
  const args = ['--headless', '--no-sandbox', '--disable-gpu', '--disable-quic', '--no-first-run', '--disable-background-networking',
    '--disable-component-update', '--disable-sync', '--user-data-dir=' + mkdtempSync(join(tmpdir(), 'epub3-')),
    '--virtual-time-budget=30000', '--dump-dom', url];
  return new Promise((resolve, reject) => execFile('chromium', args, { timeout: 120000, maxBuffer: 1 << 24 },
    (err, stdout) => err ? reject(err) : resolve(stdout)));
}

test('the page reads the seed EPUB, pages it, jumps, searches and draws what it was given', async () => {
  const server = await serve();
  let dom;
  try { dom = await chromium(`http://127.0.0.1:${server.address().port}/harness.html`); } finally { server.close(); }
  const json = /<pre id="out">([\s\S]*?)<\/pre>/.exec(dom)[1].replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&quot;/g, '"').replace(/&amp;/g, '&');
  const out = JSON.parse(json);
  assert.equal(out.error, undefined);
  for (const name of ['onChangeDirection', 'onChangeTOC', 'onBookReady', 'onBookRendered', 'onChangeDisplay', 'onChangeRemapProgress', 'consoleLog'])
    assert.ok(out.events.includes(name), name);
  assert.match(out.first.cfi, /^epubcfi\(\/6\/2!\/4\/2\/1:0\)$/);
  assert.match(out.first.previewText, /^The Lamp/);
  assert.equal(out.first.chapter, 'The Lamp');
  assert.deepEqual(out.firstBookmark, { uuid: 'mark-1' });
  const pages = out.pageList.pageList['1'][Object.keys(out.pageList.pageList['1'])[0]];
  assert.ok(pages.length >= 2, 'pages: ' + pages.length);
  assert.equal(pages[0].cfi, out.first.cfi);
  assert.ok(pages.map(p => p.contentText).join(' ').includes('none of them knew his name'));
  assert.equal(out.second.page, '2');
  assert.equal(out.second.cfi, pages[1].cfi);
  assert.deepEqual(out.secondBookmark, {});
  assert.equal(out.back.cfi, pages[0].cfi);
  assert.equal(out.jump.cfi, pages[pages.length - 1].cfi);
  assert.equal(out.jumpLast, true);
  assert.equal(out.chapterTwo.chapter, 'The Storm');
  assert.match(out.chapterTwo.previewText, /^The Storm/);
  assert.deepEqual(out.highlight, ['lamp']);
  assert.equal(out.selectedHighlight.highlight.uuid, 'note-1');
  assert.equal(out.selected.cfiRange.highlight_text, 'keeper');
  assert.match(out.selected.cfiRange.cfi, /^epubcfi\(\/6\/2!\/4\/4,\/1:18,\/1:24\)$/);
  assert.deepEqual(out.touch, [120, 100]);
  assert.ok(out.image.endsWith('/book/OEBPS/images/lamp.png'), out.image);
  assert.equal(out.audio.isVideo, false);
  assert.ok(out.audio.mediaUrl.endsWith('/book/OEBPS/audio/bell.wav'), out.audio.mediaUrl);
  assert.equal(out.video.isVideo, true);
  assert.ok(out.video.mediaUrl.endsWith('/book/OEBPS/video/sea.webm'), out.video.mediaUrl);
  assert.deepEqual(out.results.map(r => r.text), ['The Lamp', 'the hundred steps and lit the lamp.']);
  assert.equal(out.results[1].cfi, HIGHLIGHT);
  assert.equal(out.completed, null);
  assert.ok(out.biggerList.pageList['1'][out.request[1]].length > pages.length);
  assert.deepEqual(out.fixed, ['2', '3']);
});
